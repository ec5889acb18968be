/*
 * Shows the reviews for one item in a paged list, with four filter tabs above it and a two-column
 * grid of recommended items below. newInstance puts the item id into the arguments bundle, and
 * initView reads it back. The selected tab sets status, and requestData sends status as "type"
 * along with the key, item id, page and pagesize. Each successful review page rebuilds the tab
 * labels from the returned counts, then adds or replaces the review rows, and 100 ms later asks
 * the presenter for the recommended list, which replaces the grid contents. An error message equal
 * to the fixed login prompt calls LoginDownlineUtil.downline instead of showing a toast.
 */
package com.torvelio.ggdr.ui.business.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.business.bean.CommodityReviewsBean;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.contract.CommodityReviewsContract;
import com.torvelio.ggdr.ui.business.presenter.CommodityReviewsPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.RatingBar;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.system.DensityUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.GridViewScroll;
import com.yang.base.widgets.RCRelativeLayout;
import com.yang.base.widgets.photopicker.ShowLargerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 商品评论
 */
public class CommodityReviewsFragment extends BaseFragmentRefresh<CommodityReviewsPresenter, RecyclerView> implements CommodityReviewsContract.View {
    /**
     * Bundle key that newInstance writes the item id under and initView reads it from.
     */
    private static final String ITEM_ID = "item_id";
    /**
     * Adapter for the filter-tab grid; its current position decides which tab is drawn selected.
     */
    BaseCommonAdapter<String> gvcommonAdapter;

    /**
     * The four tab labels. They are cleared and refilled from each review response, then handed to
     * gvcommonAdapter.
     */
    List<String> gvdata;
    @BindView(R.id.gv_commodity_reviews)
    GridViewScroll gv_commodity_reviews;

    @BindView(R.id.view_pager_commodity_rv)
    RecyclerView view_pager_commodity_rv;

    /**
     * Adapter for the two-column recommended-items grid in view_pager_commodity_rv.
     */
    private CommonAdapter<RecommendItemlistBean.ListBean> mAdapter;
    /**
     * Review filter sent as "type". Tab positions 0 to 3 map to "1" to "4", and it starts at "1"
     * to match tab 0.
     */
    private String status = "1";

    /**
     * Adapter for the review rows shown in the base class's mRefreshView.
     */
    private CommonAdapter<CommodityReviewsBean.ListBean> commonAdapter;
    /**
     * Item id from the arguments. It stays null if the fragment has no arguments and is then sent
     * as null in requestData.
     */
    String item_id;

    /**
     * Storing the id in the arguments instead of a field lets initView read it even after the
     * fragment is re-created.
     */
    public static CommodityReviewsFragment newInstance(String item_id) {
        Bundle args = new Bundle();
        args.putString(ITEM_ID, item_id);
        CommodityReviewsFragment fragment = new CommodityReviewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_commodity_reviews;
    }

    @Override
    public CommodityReviewsPresenter initPresenter() {
        return new CommodityReviewsPresenter(this);
    }

    @Override
    public void initView() {
        // gvdata must exist before the first response arrives. Pull-down refresh is turned off, so
        // reloads come only from the tab clicks.
        Bundle arguments = getArguments();
        if (arguments != null) {
            item_id = arguments.getString(ITEM_ID);
        }
        super.setEmptyLayoutImgText(R.mipmap.message_order_no, "还没有评论，快留下您的金句吧~");
        mRefreshLayout.setEnableRefresh(false);
        gvdata = new ArrayList<>();
        initAdapter();
        initRv();
    }

    private void initAdapter() {
        // A cell is marked selected only when its position equals getCurPosition. The else branch
        // clears selection left on a cell view from an earlier position.
        gvcommonAdapter = new BaseCommonAdapter<String>(getActivity(), R.layout.comments_lable_item_layout) {
            @Override
            protected void convert(BaseViewHolder holder, String s, int position) {
                holder.setText(R.id.comments_all_afl_item, s);
                TextView comments_all_afl_item = holder.getView(R.id.comments_all_afl_item);
                if (gvcommonAdapter.getCurPosition() == position) {
                    comments_all_afl_item.setSelected(true);
                } else {
                    comments_all_afl_item.setSelected(false);
                }
            }
        };
        gv_commodity_reviews.setAdapter(gvcommonAdapter);
        gv_commodity_reviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Sets the current tab and redraws the cells so the highlight moves. For example,
                // tapping the third tab (position 2) sets status to "3" and reloads through
                // startRefresh. There are exactly four labels, so no other position reaches the
                // switch.
                gvcommonAdapter.setCurPosition(position);
                gvcommonAdapter.notifyDataSetChanged();
                switch (position) {
                    case 0:
                        status = "1";
                        break;
                    case 1:
                        status = "2";
                        break;
                    case 2:
                        status = "3";
                        break;
                    case 3:
                        status = "4";
                        break;
                }
                startRefresh();
            }
        });

        // Binds one review row: avatar, nickname, add_time formatted as yyyy-MM-dd, rating, text,
        // up to three images, and the merchant reply.
        commonAdapter = new CommonAdapter<CommodityReviewsBean.ListBean>(mContext, R.layout.rv_item_commodity_reviews_layout) {
            @Override
            protected void convert(ViewHolder holder, final CommodityReviewsBean.ListBean bean, int position) {
                GlideUtil.loadImg(getContext(),
                        bean.getHead(),
                        (ImageView) holder.getView(R.id.riv_rv_item_commodity_head_img));
                holder.setText(R.id.tv_rv_item_commodity_name, bean.getNickname());
                holder.setText(R.id.tv_rv_item_commodity_date, DateUtil.timestamp2Date(bean.getAdd_time(), "yyyy-MM-dd"));
                RatingBar rb_rv_item_commodity_reviews_layout = holder.getView(R.id.rb_rv_item_commodity_reviews_layout);
                // The star value comes as a string and is parsed to a float. A non-numeric string
                // throws NumberFormatException here.
                rb_rv_item_commodity_reviews_layout.setStar(Float.parseFloat(bean.getStar()));

                holder.setText(R.id.tv_rv_item_commodity_content, bean.getContent());

                GridViewScroll gridviews = holder.getView(R.id.gvs_rv_item_commodity_img);

                // Kept final so the nested image adapter and the click listener can still read the
                // full list.
                final List<String> imgList = bean.getImg();
                if (StringUtil.isListNotEmpty(imgList)) {
                    gridviews.setVisibility(View.VISIBLE);

                    //构建适配器
                    final List<String> mImageList = new ArrayList<>();
                    //如果大于三张，显示一行三张表示多张图片，并显示多出的数字加在最后一个显示
                    if (imgList.size() > 3) {
                        // Only the first three URLs go into mImageList. A review with 5 images
                        // shows 3 cells, and one with 2 images shows both.
                        for (int i = 0; i < 3; i++) {
                            mImageList.add(imgList.get(i));
                        }
                    } else {
                        for (int i = 0; i < imgList.size(); i++) {
                            mImageList.add(imgList.get(i));
                        }
                    }

                    // Each image cell's height is a third of the screen width minus 40 dp. For
                    // example, a 1080 px screen at density 3 gives (1080 − 120) / 3 = 320 px.
                    final BaseCommonAdapter<String> adapter = new BaseCommonAdapter<String>(mContext, R.layout.img_item_layout) {

                        @Override
                        protected void convert(BaseViewHolder holder, String imageUrl, final int position) {
                            RCRelativeLayout img_item_rll = holder.getView(R.id.img_item_rll);
                            ImageView img_item_iv = holder.getView(R.id.img_item_iv);

                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_item_rll.getLayoutParams();
                            layoutParams.height = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(40)) / 3;

                            img_item_rll.setLayoutParams(layoutParams);

                            // The "+N" overlay appears only on the last visible cell when the list
                            // was cut. With 5 images, the third cell shows "+2". The other
                            // branches hide the overlay so cell views reused from a truncated row
                            // don't keep it.
                            if (imgList.size() > 3 && mImageList.size() == 3) {
                                if (position == mImageList.size() - 1) {
                                    holder.setVisible(R.id.view_item_number, true);
                                    holder.setVisible(R.id.tv_item_number, true);
                                    holder.setText(R.id.tv_item_number, "+" + (imgList.size() - 3));
                                } else {
                                    holder.setVisible(R.id.view_item_number, false);
                                    holder.setVisible(R.id.tv_item_number, false);
                                }
                            } else {
                                holder.setVisible(R.id.view_item_number, false);
                                holder.setVisible(R.id.tv_item_number, false);
                            }
                            GlideUtil.loadImg(mContext, imageUrl, img_item_iv, R.mipmap.goods_default);
                        }
                    };


                    gridviews.setAdapter(adapter);
                    // The three or fewer URLs are added after the adapter is attached to the grid.
                    adapter.addAllData(mImageList);

                    gridviews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Passes the full image list, not just the three shown, along with the
                            // tapped index. Tapping the "+2" cell therefore opens the viewer at
                            // index 2, the third image. The list is copied into an ArrayList
                            // because putStringArrayList requires that type.
                            Bundle bundle = new Bundle();
                            ArrayList<String> simpleImages = new ArrayList<>();
                            for (int i = 0; i < imgList.size(); i++) {
                                simpleImages.add(imgList.get(i));
                            }

                            bundle.putInt("TouchImagePosition", position);
                            bundle.putStringArrayList("TouchImageList", simpleImages);

                            gotoActivity(ShowLargerActivity.class, bundle);
                        }
                    });
                } else {
                    // Row views are recycled, so rows without images must hide a grid left visible
                    // by an earlier row.
                    gridviews.setVisibility(View.GONE);
                }

                // Builds a blue label followed by the reply text, rendered as HTML by
                // Html.fromHtml. It is only used when the reply is non-empty.
                String reply = "<font color=" + "'#0089E1'>" + "商家回复：" + "</font>" + bean.getReply();
                //通过Html.fromHtml为其指定html样式
                TextView tv_rv_item_commodity_business_reply = holder.getView(R.id.tv_rv_item_commodity_business_reply);
                // Both branches set visibility so a recycled row does not show the previous row's
                // reply.
                if (StringUtil.isEmpty(bean.getReply())) {
                    tv_rv_item_commodity_business_reply.setVisibility(View.GONE);
                } else {
                    tv_rv_item_commodity_business_reply.setVisibility(View.VISIBLE);
                    tv_rv_item_commodity_business_reply.setText(Html.fromHtml(reply));
                }
            }
        };
        // Reviews go into the base class's refresh view as a vertical list with 10-unit
        // transparent gaps.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
    }

    private void initRv() {
        // Each recommended card shows the poster, title, minimum price and a sales-count line
        // filled in by String.format.
        mAdapter = new CommonAdapter<RecommendItemlistBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, RecommendItemlistBean.ListBean data, int position) {
                holder.loadImage(mContext, data.getPoster(), R.id.iv_rv_item_goods_icon)
                        .setText(R.id.tv_rv_item_goods_name, data.getTitle())
                        .setText(R.id.tv_rv_item_goods_price, data.getMin_price())
                        .setText(R.id.tv_rv_item_goods_number_of_people, String.format("%s人已购买", data.getSales()));
            }
        };
        view_pager_commodity_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        view_pager_commodity_rv.addItemDecoration(new GridItemDecoration(mContext, 5, R.color.trans));
        view_pager_commodity_rv.setAdapter(mAdapter);
        RvUtil.solveNestQuestion(view_pager_commodity_rv);

        // Tapping a card opens CommodityDetailsActivity with the tapped item's id under the same
        // "item_id" key this screen uses.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("item_id", mAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        // Builds the review request from the stored key, the item id, the current filter as
        // "type", and the page and page size tracked by the base class.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("item_id", item_id);
        map.put("type", status);
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        getPresenter().getCommodityEvaluation(map);
    }

    @Override
    public void getCommodityEvaluationSuccess(CommodityReviewsBean bean) {
        // Rows are cleared only on a refresh, so later pages append to the list.
        super.showSuccessView();
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // the four filter tabs are rebuilt on every page so they are not duplicated
        gvdata.clear();
        gvcommonAdapter.clearData();
        // Each label carries the count from the response, so the counts stay current after every
        // page.
        gvdata.add("全部(" + bean.getTotal_evaluation() + ")");
        gvdata.add("好评(" + bean.getGood_evaluation() + ")");
        gvdata.add("中评(" + bean.getMiddle_evaluation() + ")");
        gvdata.add("差评(" + bean.getNegative_evaluation() + ")");
        gvcommonAdapter.addAllData(gvdata);
        if (bean.getList() != null) {
            commonAdapter.addAllData(bean.getList());
        }
        // successAfter receives the total row count after appending. For example, a first page of
        // 10 rows and a second page of 4 give 14.
        successAfter(commonAdapter.getItemCount());

        // Requests the recommended list 100 ms after each review page. The Handler posts to the
        // looper of the thread that created it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                getPresenter().getRecommendItemlist(map);
            }
        }, 100);
    }

    @Override
    public void getRecommendItemlistSuc(RecommendItemlistBean bean) {
        // Replaces the whole recommended grid with the latest list.
        mAdapter.clearData();
        mAdapter.addAllData(bean.getList());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only an exact match of the fixed login prompt triggers logout. Every other message is
        // shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
