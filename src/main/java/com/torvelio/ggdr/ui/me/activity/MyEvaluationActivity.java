/*
 * Lists the user's own product evaluations in a paged, refreshable RecyclerView that
 * BaseActivityRefresh supplies as mRefreshView. requestData sends the stored key with the base
 * class's page and page size to the presenter. getEvaluatesSuccess replaces the rows on a refresh
 * or appends them otherwise, then reports the total to successAfter. Each row shows a rating,
 * time, text and product info, an optional merchant reply and a nested image grid whose taps open
 * ShowLargerActivity. A "请登录" error goes to LoginDownlineUtil instead of a toast.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.me.bean.MyEvaluationBean;
import com.torvelio.ggdr.ui.me.contract.MyEvaluationContract;
import com.torvelio.ggdr.ui.me.presenter.MyEvaluationPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.RatingBar;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.baseadapter.BaseCommonAdapter;
import com.yang.base.adapter.baseadapter.BaseViewHolder;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.system.DensityUtil;
import com.yang.base.utils.system.SystemUtil;
import com.yang.base.widgets.GridViewScroll;
import com.yang.base.widgets.photopicker.ShowLargerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyEvaluationActivity extends BaseActivityRefresh<MyEvaluationPresenter, RecyclerView> implements MyEvaluationContract.View {

    /**
     * Single adapter shared by row binding, the goods click handler and both presenter callbacks,
     * which read its item count.
     */
    private CommonAdapter<MyEvaluationBean.ListBean> commonAdapter;

    @Override
    public MyEvaluationPresenter initPresenter() {
        return new MyEvaluationPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_evaluation;
    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        // Page number and page size both come from the BaseActivityRefresh getters, so paging
        // state is kept there, not here.
        params.put("page", getPage());
        params.put("pagesize", getPageSize());
        getPresenter().getEvaluates(params);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void initView() {
        setTitleBar("我的评价");
        // Image and text the base class shows when the list has no rows.
        super.setEmptyLayoutImgText(R.mipmap.message_order_no, "还没有评论，快留下您的金句吧~");
        initAdapter();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<MyEvaluationBean.ListBean>(mContext, R.layout.rv_item_my_eva_layout) {
            @Override
            protected void convert(ViewHolder holder, final MyEvaluationBean.ListBean item, int position) {
                // The star value arrives as a string: Float.parseFloat turns "4" into 4.0f and
                // throws on text that is not a number.
                holder.<RatingBar>getView(R.id.rb_rv_item_my_eva).setStar(Float.parseFloat(item.getStar()));
                // add_time is formatted to year-month-day plus hours and minutes by DateUtil.
                holder.setText(R.id.tv_rv_item_my_eva_date, DateUtil.timeStamp2Strtime(item.getAdd_time(), "yyyy-MM-dd HH:mm"));
                holder.setText(R.id.tv_rv_item_my_eva_content, item.getContent());
                holder.setOnClickListener(R.id.ll_rv_item_my_eva_goods, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // Only goods_status "1" opens the product details; any other value shows
                        // an off-shelf toast instead.
                        if (item.getGoods_status().equals("1")) {
                            Bundle bundle = new Bundle();
                            // The item id is looked up from the adapter data at the position the
                            // click listener receives, not taken from the bound item.
                            bundle.putString("item_id", commonAdapter.getAllData().get(position).getItem_id());
                            gotoActivity(CommodityDetailsActivity.class, bundle);
                        } else {
                            showToast("该商品已下架");
                        }
                    }
                });
                // The reply section is hidden when the reply is empty, but its text is still set
                // below in both cases.
                if (StringUtil.isEmpty(item.getReply())) {
                    holder.setVisible(R.id.ll_rv_item_my_eva_reply, false);
                } else {
                    holder.setVisible(R.id.ll_rv_item_my_eva_reply, true);
                }
                ((TextView) holder.getView(R.id.tv_rv_item_my_eva_reply)).
                        setText(Html.fromHtml(String.format("<font color='#0089E1'>商家回复：</font>%s", item.getReply())));
                //图片适配器
                GridViewScroll gridView_H = holder.getView(R.id.gvs_rv_item_my_eva_pic);

                // A new grid adapter is made on every bind, so a recycled row never keeps the
                // previous item's images.
                BaseCommonAdapter<String> baseCommonAdapter = new BaseCommonAdapter<String>(mContext, R.layout.img_item_layout) {
                    @Override
                    protected void convert(BaseViewHolder holder, String s, int position) {
                        ImageView img_item_iv = holder.getView(R.id.img_item_iv);
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img_item_iv.getLayoutParams();
                        // Each image's height is a third of the screen width after 40dp is taken
                        // off. For example, a 1080px screen at density 3 gives (1080 − 120) / 3 =
                        // 320px.
                        int width = (SystemUtil.getScreenWidth() - DensityUtil.dp2px(40)) / 3;
                        linearParams.height = width;
                        img_item_iv.setLayoutParams(linearParams);
                        GlideUtil.loadImg(mContext, s, img_item_iv, R.mipmap.goods_default);
                    }
                };
                gridView_H.setAdapter(baseCommonAdapter);
                baseCommonAdapter.addAllData(item.getImg());
                gridView_H.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        // The grid's URLs are copied into an ArrayList because
                        // Bundle.putStringArrayList needs that type. They are sent with the tapped
                        // index under TouchImagePosition.
                        ArrayList<String> mTouchImagePosition = new ArrayList<>(baseCommonAdapter.getAllData());
                        bundle.putInt("TouchImagePosition", position);
                        bundle.putStringArrayList("TouchImageList", mTouchImagePosition);
                        gotoActivity(ShowLargerActivity.class, bundle);
                    }
                });
                GlideUtil.loadImg(MyEvaluationActivity.this, item.getItem_img(), (ImageView) holder.getView(R.id.iv_rv_item_my_eva_icon));
                holder.setText(R.id.tv_rv_item_my_eva_goods_name, item.getItem_name());
                holder.setText(R.id.tv_rv_item_my_eva_goods_sp, "规格：" + item.getItem_sku_name());
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 10-unit gap between rows using the transparent colour resource.
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
    }

    @Override
    public void getEvaluatesSuccess(MyEvaluationBean bean) {
        showSuccessView();
        // On a refresh the old rows are cleared first; otherwise the new page is appended. A null
        // list adds nothing, but successAfter still runs.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        if (bean.getList() != null) {
            commonAdapter.addAllData(bean.getList());
        }
        // successAfter receives the total row count after merging, not the size of the page just
        // loaded.
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            // The current row count goes to failureAfter before the toast; the login-expired
            // branch skips both.
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }
}
