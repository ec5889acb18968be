/*
 * Shows a payment failure page with a two-column grid of recommended goods and offers a way back
 * to the main screen. It reuses the payment-success presenter and contract. requestData sends a
 * request map to the presenter's getRecommendItemlist, and the result comes back through the view
 * method of the same name, which replaces the adapter's contents. initView builds the grid before
 * any data is requested, so the adapter exists when results are delivered. Tapping a goods cell
 * opens its details screen with that item's id.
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
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付失败
 */
public class PaymentFailedActivity extends BaseActivity<PaymentSuccessPresenter> implements PaymentSuccessContract.View {
    @BindView(R.id.check_order_rv)
    RecyclerView check_order_rv;
    /**
     * Created in initRv, so any callback that uses it relies on initView having run first.
     */
    private CommonAdapter<RecommendItemlistBean.ListBean> mAdapter;

    @Override
    public void showErrorView() {

    }

    @Override
    public void initView() {
        initRv();
    }

    private void initRv() {
        // Each cell shows the poster image, the title, the price text and the sales count as
        // "<n>人已购买".
        mAdapter = new CommonAdapter<RecommendItemlistBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, RecommendItemlistBean.ListBean info, int position) {
                holder.loadImage(mContext, info.getPoster(), R.id.iv_rv_item_goods_icon)
                        .setText(R.id.tv_rv_item_goods_name, info.getTitle())
                        .setText(R.id.tv_rv_item_goods_price, info.getMin_price())
                        .setText(R.id.tv_rv_item_goods_number_of_people, String.format("%s人已购买", info.getSales()));
            }
        };
        // Two cells per row.
        check_order_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        check_order_rv.addItemDecoration(new GridItemDecoration(mContext, 5, R.color.trans));
        check_order_rv.setAdapter(mAdapter);
        RvUtil.solveNestQuestion(check_order_rv);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Reads the id from the adapter's current list at the clicked position and passes
                // it under "item_id" to the details screen.
                bundle.putString("item_id", mAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        // The request carries one entry, "key", whose value comes from SPConfig.isKey().
        map.put("key", SPConfig.isKey());
        getPresenter().getRecommendItemlist(map);
    }

    @Override
    public PaymentSuccessPresenter initPresenter() {
        return new PaymentSuccessPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_payment_failed;
    }

    @OnClick({R.id.tv_continue_browse, R.id.title_bar_return})
    public void onClick(View view) {
        switch (view.getId()) {
            // The title bar back button just closes this screen.
            case R.id.title_bar_return:
                finish();
                break;
            case R.id.tv_continue_browse:
                //继续浏览
                gotoActivity(MainActivity.class);
                // Closing this screen after opening the main one means back from the main screen
                // does not return to the failure page.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getRecommendItemlist(RecommendItemlistBean data) {
        // Clearing first makes each response replace the list rather than append to it, so a
        // repeated request does not duplicate items.
        mAdapter.clearData();
        mAdapter.addAllData(data.getList());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Presenter errors show only as a toast, because showErrorView does nothing here.
        showToast(msg);
    }
}
