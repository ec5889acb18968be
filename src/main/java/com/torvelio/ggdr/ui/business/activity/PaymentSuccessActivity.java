/*
 * Shows the payment-success screen for goods orders, with a two-column grid of recommendations and
 * exits that close the purchase flow behind it. initView may close ConfirmOrderActivity, depending
 * on a static flag on WXPayEntryActivity, and then builds the adapter. requestData asks
 * PaymentSuccessPresenter for recommendations, and the presenter returns them through
 * getRecommendItemlist. The two main buttons both close the confirm-order and commodity-details
 * screens through ActivityLifecycleManage before leaving, and one of them then opens
 * CommodityOrderActivity; tapping a card opens CommodityDetailsActivity for that item.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.contract.PaymentSuccessContract;
import com.torvelio.ggdr.ui.business.presenter.PaymentSuccessPresenter;
import com.torvelio.ggdr.ui.me.activity.CommodityOrderActivity;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.wxapi.WXPayEntryActivity;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.swipeBack.ActivityLifecycleManage;

import java.util.HashMap;
import java.util.Map;

public class PaymentSuccessActivity extends BaseActivity<PaymentSuccessPresenter> implements PaymentSuccessContract.View {
    @BindView(R.id.check_order_rv)
    RecyclerView check_order_rv;

    private CommonAdapter<RecommendItemlistBean.ListBean> mAdapter;

    @Override
    public void showErrorView() {

    }

    @Override
    public PaymentSuccessPresenter initPresenter() {
        return new PaymentSuccessPresenter(this);
    }

    @Override
    public void initView() {
        // The order screen is closed here only when WXPayEntryActivity.type equals 1; for any
        // other value it stays open until one of the buttons below closes it.
        if(WXPayEntryActivity.type == 1){
            ActivityLifecycleManage.getInstance().finishActivity(ConfirmOrderActivity.class);
        }
        initRv();
    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        // Uses the same single parameter as the other success screens: SPConfig.isKey() under
        // "key".
        params.put("key", SPConfig.isKey());
        getPresenter().getRecommendItemlist(params);
    }

    @OnClick({R.id.title_bar_return, R.id.tv_continue_browse, R.id.tv_check_order})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_return:
                finish();
                break;
            case R.id.tv_continue_browse:
                // Closing both earlier purchase screens before this one means that leaving lands
                // below the finished purchase flow rather than inside it.
                ActivityLifecycleManage.getInstance().finishActivity(ConfirmOrderActivity.class);
                ActivityLifecycleManage.getInstance().finishActivity(CommodityDetailsActivity.class);
                finish();
                break;
            case R.id.tv_check_order:
                ActivityLifecycleManage.getInstance().finishActivity(ConfirmOrderActivity.class);
                ActivityLifecycleManage.getInstance().finishActivity(CommodityDetailsActivity.class);
                // finish() does not destroy the activity at once, so the launch that follows still
                // runs from this context.
                finish();
                gotoActivity(CommodityOrderActivity.class);
                break;

        }
    }


    @Override
    public void getRecommendItemlist(RecommendItemlistBean data) {
        // Replaces the grid contents rather than appending to them, and relies on mAdapter having
        // been created in initRv.
        mAdapter.clearData();
        mAdapter.addAllData(data.getList());
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    private void initRv() {
        mAdapter = new CommonAdapter<RecommendItemlistBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, RecommendItemlistBean.ListBean listBean, int position) {
                // Binds the poster, title, minimum price and a sales line such as 8人已购买 for sales
                // of 8.
                holder.loadImage(mContext, listBean.getPoster(), R.id.iv_rv_item_goods_icon)
                        .setText(R.id.tv_rv_item_goods_name, listBean.getTitle())
                        .setText(R.id.tv_rv_item_goods_price, listBean.getMin_price())
                        .setText(R.id.tv_rv_item_goods_number_of_people, String.format("%s人已购买", listBean.getSales()));
            }
        };

        // Two columns, so seven items fill four rows, with the last row holding a single card.
        check_order_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        check_order_rv.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.trans));
        check_order_rv.setAdapter(mAdapter);
        // 处理嵌套滑动
        RvUtil.solveNestQuestion(check_order_rv);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The position maps straight into the adapter data, so the clicked card's id
                // travels as "item_id".
                bundle.putString("item_id", mAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_payment_success;
    }

}
