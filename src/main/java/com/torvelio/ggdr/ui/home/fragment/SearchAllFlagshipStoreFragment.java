/*
 * Shows a search screen that first lists hot-search and history keywords as tags, then, once a
 * query arrives, shows a two-column grid of goods results that can be sorted by praise, sales or
 * price. Queries reach this fragment only through SearchAllEvent on EventBus. Tapping a tag posts
 * one, and onEvenBusMessage stores type and title when the event type is "2" and then refreshes.
 * requestData sends the query and the current sort fields to the presenter, whose callbacks fill
 * the grid or the keyword lists. The three shop_* strings are shared sort state, and after any
 * sort click at most one of them is non-empty.
 */
package com.torvelio.ggdr.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.SearchAllEvent;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.home.contract.SearchAllGoodsContract;
import com.torvelio.ggdr.ui.home.presenter.SearchAllGoodsPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.widgets.dialog.PromptDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class SearchAllFlagshipStoreFragment extends BaseFragmentRefresh<SearchAllGoodsPresenter, RecyclerView> implements SearchAllGoodsContract.View {


    @BindView(R.id.search_hotsearch_flowlayout)
    TagFlowLayout mHotSearchFlowlayout;
    /**
     * Backing list for the hot-search tag adapter. It is cleared and refilled in place, so the
     * adapter keeps the same list reference and tag positions index it directly.
     */
    private List<String> mHotSearchList;
    private TagAdapter<String> mHotSearchTagAdapter;

    @BindView(R.id.search_history_flowlayout)
    TagFlowLayout mHistoryFlowlayout;
    /**
     * Backing list for the history tag adapter, refilled in place like the hot-search list.
     */
    private List<String> mHistoryList;
    private TagAdapter<String> mHistoryTagAdapter;

    /**
     * Hidden whenever the server returns no user history, so an empty history block never shows.
     */
    @BindView(R.id.search_history_layout)
    LinearLayout mHistoryLayout;

    /**
     * Besides drawing results, its data is read by position on item clicks, and its item count is
     * passed to successAfter and failureAfter.
     */
    CommonAdapter<CommodityClassificationBean.ListBean> commonAdapter;

    /**
     * Shown on the clear-input event and hidden when a query is sent; the sibling panel below is
     * toggled the opposite way.
     */
    @BindView(R.id.ll_search_all_no)
    LinearLayout ll_search_all_no;
    @BindView(R.id.ll_search_all_have)
    LinearLayout ll_search_all_have;

    /**
     * Set only from a SearchAllEvent whose type is "2", so a stored type is always "2".
     * requestData does nothing until both values are non-empty.
     */
    String type, title;

    @BindView(R.id.txt_search_class_praise)
    TextView txt_search_class_praise;
    @BindView(R.id.txt_search_class_sales_volume)
    TextView txt_search_class_sales_volume;
    @BindView(R.id.txt_search_class_price)
    TextView txt_search_class_price;
    @BindView(R.id.iv_search_class_price)
    ImageView iv_search_class_price;
    /**
     * Each flag flips on every tap of its label and is not reset when another label is tapped. For
     * example, praise, then sales, then praise again gives shop_evaluate "1" and then "2".
     */
    private boolean isEvaluate = false;//评论
    private boolean isSales = false;//销量
    /**
     * Starts true, so the first price tap sets shop_price to "2", which shows the descending icon.
     */
    private boolean isPrice = true;//价格
    /**
     * Sent as the evaluate, sales and price parameters. An empty string means that field is not
     * used for sorting, and "1" and "2" alternate on each tap.
     */
    private String shop_evaluate = "", shop_sales = "", shop_price = "";

    @Override
    public int getLayoutId() {
        return R.layout.frg_search_all;
    }

    @Override
    public SearchAllGoodsPresenter initPresenter() {
        return new SearchAllGoodsPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.search_icon_no, "无搜索结果，换个词试试吧~");
        // Both lists must exist before the flow layouts are set up, because each TagAdapter wraps
        // its list.
        mHotSearchList = new ArrayList<>();
        mHistoryList = new ArrayList<>();
        initHotSearchFlowLayout();
        initHistoryFlowLayout();
        initAdapter();
        // Loads the keyword tags when the screen opens. The results grid stays untouched until an
        // event supplies a query.
        initSearchRecordRequest();
    }

    /**
     * Sends only the stored key; the reply arrives in search_recordSuccess. This is also called
     * after history deletion and on the clear-input event.
     */
    private void initSearchRecordRequest() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().search_record(map);
    }

    public void initHotSearchFlowLayout() {
        //搜索
        mHotSearchTagAdapter = new TagAdapter<String>(mHotSearchList) {
            @Override
            public View getView(FlowLayout parent, int position, String SearchBeanList) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tagflowlayout_search_tv,
                        mHotSearchFlowlayout, false);
                tv.setText(SearchBeanList);
                return tv;
            }
        };
        mHotSearchFlowlayout.setAdapter(mHotSearchTagAdapter);
        mHotSearchFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads the keyword from the same list the adapter wraps, so the tapped position
                // matches what was drawn.
                onFlowClick(mHotSearchList.get(position));
                return true;
            }
        });
    }

    public void initHistoryFlowLayout() {
        mHistoryTagAdapter = new TagAdapter<String>(mHistoryList) {
            @Override
            public View getView(FlowLayout parent, int position, String SearchBeanList) {
                TextView tv = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.layout_tagflowlayout_search_tv,
                        mHistoryFlowlayout, false);
                tv.setText(SearchBeanList);
                return tv;
            }
        };
        mHistoryFlowlayout.setAdapter(mHistoryTagAdapter);
        mHistoryFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                onFlowClick(mHistoryList.get(position));
                return true;
            }
        });
    }

    /**
     * Does not search directly. It posts the keyword on EventBus, and this fragment's own
     * subscriber acts only on events with type "2" or one of two fixed titles.
     */
    public void onFlowClick(String keyword) {
        EventBus.getDefault().post(new SearchAllEvent(keyword,"点击赋值"));
    }

    private void initAdapter() {
        // Each cell binds the poster image, title, minimum price and sales count, with a fixed
        // suffix appended to the sales number.
        commonAdapter = new CommonAdapter<CommodityClassificationBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, CommodityClassificationBean.ListBean bean, final int position) {
                GlideUtil.loadImg(mContext, bean.getPoster(), (ImageView) holder.getView(R.id.iv_rv_item_goods_icon));
                holder.setText(R.id.tv_rv_item_goods_name, bean.getTitle());
                holder.setText(R.id.tv_rv_item_goods_price, bean.getMin_price());
                holder.setText(R.id.tv_rv_item_goods_number_of_people, bean.getSales() + "人已购买");
            }
        };
        mRefreshView.setLayoutManager(new GridLayoutManager(mContext, 2));
        mRefreshView.addItemDecoration(new GridItemDecoration(mContext, 5f, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Looks up the tapped item by position in the adapter data and passes its id as
                // "item_id" to the detail screen.
                bundle.putString("item_id", commonAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        // Guards against refreshes, such as a pull-to-refresh, that happen before any event has
        // supplied both values; those requests are skipped.
        if (StringUtil.isNotEmpty(title) && StringUtil.isNotEmpty(type)) {
            Map<String, Object> map = new HashMap<>();
            // Sending a query switches from the keyword panel to the results panel.
            ll_search_all_no.setVisibility(View.GONE);
            ll_search_all_have.setVisibility(View.VISIBLE);
            map.put("key", SPConfig.isKey());
            map.put("type", type);
            map.put("search_name", title);
            map.put("evaluate", shop_evaluate);
            map.put("sales", shop_sales);
            map.put("price", shop_price);
            // Page and page size come from the base class. The success callback decides whether to
            // replace or append the results.
            map.put("page", getPage());
            map.put("pagesize", getPageSize());
            getPresenter().home_goods_search(map);
        }
    }

    @Override
    public void home_goods_searchSuccess(CommodityClassificationBean bean) {
        //如果是下拉刷新
        if (isRefresh()) {
            // On a refresh the old results are dropped, so page one replaces them; on load-more
            // the new page is appended.
            commonAdapter.clearData();
        }
        // A null list leaves the adapter unchanged, but successAfter is still told the current
        // count.
        if (bean.getList() != null) {
            commonAdapter.addAllData(bean.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void search_recordSuccess(SearchAllBean bean) {
        super.showSuccessView();
        mHotSearchList.clear();
        for (int i = 0; i < bean.getHot_search().size(); i++) {
            mHotSearchList.add(bean.getHot_search().get(i).getSearch_name());
        }
        // Must run after the in-place refill, or the tags keep showing the old keywords.
        mHotSearchTagAdapter.notifyDataChanged();
        mHistoryList.clear();
        // With no history the whole history block is hidden and its adapter is not notified.
        if (StringUtil.isListNotEmpty(bean.getUser_search())) {
            for (int i = 0; i < bean.getUser_search().size(); i++) {
                mHistoryList.add(bean.getUser_search().get(i).getSearch_name());
            }
            mHistoryTagAdapter.notifyDataChanged();
            mHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void delSerachSuccess(UseBean bean) {
        // The subscriber in onEvenBusMessage also reacts to this title by reloading the keyword
        // lists, in addition to the direct reload below.
        EventBus.getDefault().post(new SearchAllEvent("清除历史记录成功",""));
        showToast("清除成功");
        initSearchRecordRequest();
    }

    @Override
    public void showErrorMsg(String msg) {
        // An exact match on this message logs the user out instead of reporting a load failure, so
        // failureAfter is skipped in that case.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @OnClick({R.id.ll_search_class_price, R.id.txt_search_class_sales_volume, R.id.txt_search_class_praise, R.id.search_history_delete_ib})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.search_history_delete_ib:
                // History is deleted only after the user confirms; cancelling does nothing.
                PromptDialog dialog = new PromptDialog(mContext, "确定清除历史记录吗？");
                dialog.show();
                dialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirm() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", SPConfig.isKey());
                        getPresenter().delSerach(map);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.txt_search_class_praise:
                if (isEvaluate) {
                    isEvaluate = false;
                    shop_evaluate = "2";
                } else {
                    isEvaluate = true;
                    shop_evaluate = "1";
                }
                // Clearing the other two fields keeps the query to a single sort key, and
                // setScreenTextColor then greys out their labels.
                shop_sales = "";
                shop_price = "";
                setScreenTextColor(1);
                // Starts a refresh so the first page is fetched again with the new sort.
                startRefresh();
                break;
            case R.id.txt_search_class_sales_volume:
                if (isSales) {
                    isSales = false;
                    shop_sales = "2";
                } else {
                    isSales = true;
                    shop_sales = "1";
                }
                shop_evaluate = "";
                shop_price = "";
                setScreenTextColor(2);
                startRefresh();
                break;
            case R.id.ll_search_class_price:
                // The price toggle starts from true, so taps give "2", then "1", then "2", and so
                // on.
                if (isPrice) {
                    isPrice = false;
                    shop_price = "2";
                } else {
                    isPrice = true;
                    shop_price = "1";
                }
                shop_sales = "";
                shop_evaluate = "";
                setScreenTextColor(3);
                startRefresh();
                break;
        }
    }

    /**
     * Colors each label gray when its sort field is empty and in the theme color otherwise, and
     * sets the price arrow from the direction. The index then forces the tapped label into the
     * theme color; for price, this is the only place its text turns themed.
     */
    private void setScreenTextColor(int index) {
        if (StringUtil.isEmpty(shop_evaluate)) {
            txt_search_class_praise.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        } else {
            txt_search_class_praise.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }
        if (StringUtil.isEmpty(shop_sales)) {
            txt_search_class_sales_volume.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
        } else {
            txt_search_class_sales_volume.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
        }
        if (StringUtil.isEmpty(shop_price)) {
            txt_search_class_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.gray));
            iv_search_class_price.setImageResource(R.mipmap.commodity_price);
        } else {
            if (shop_price.equals("2")) {
                iv_search_class_price.setImageResource(R.mipmap.commodity_price_desc);
            } else if (shop_price.equals("1")) {
                iv_search_class_price.setImageResource(R.mipmap.commodity_price_asc);
            }
        }
        switch (index) {
            case 1:
                txt_search_class_praise.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                break;
            case 2:
                txt_search_class_sales_volume.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                break;
            case 3:
                txt_search_class_price.setTextColor(ContextCompat.getColor(getActivity(), R.color.theme_color));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenBusMessage(SearchAllEvent event) {
        // Only events with type "2" carry a query. Storing both values and refreshing makes
        // requestData send it with the current sort.
        if (event.getType().equals("2")) {
            type = event.getType();
            title = event.getTitle();
            startRefresh();
        }
        // Runs whatever the type is. The clear-input title reloads the keywords and switches back
        // from the results panel to the keyword panel.
        switch (event.getTitle()) {
            case "清除历史记录成功":
                initSearchRecordRequest();
                break;
            case "清除输入框":
                initSearchRecordRequest();
                ll_search_all_no.setVisibility(View.VISIBLE);
                ll_search_all_have.setVisibility(View.GONE);
                break;
        }
    }
}
