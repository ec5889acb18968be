/*
 * Shows the VIP payment-success screen with the paid amount from the intent and a two-column grid
 * of recommended goods. initView fills the amount label and builds the adapter. requestData asks
 * PaymentSuccessPresenter for recommendations keyed by SPConfig.isKey(), and getRecommendItemlist
 * swaps them into the adapter. There are only two exits, back and check order, both handled by
 * onClick, and tapping a card opens CommodityDetailsActivity for that item.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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

public class PaymentSuccessVipActivity extends BaseActivity<PaymentSuccessPresenter> implements PaymentSuccessContract.View {
    @BindView(R.id.check_order_rv)
    RecyclerView check_order_rv;
    @BindView(R.id.tv_check_ok)
    TextView tv_check_ok;

    /**
     * Extra key for the paid amount, read as a String.
     */
    public static final String MONEY="money";
    private String money;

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
        Bundle  bundle = getIntent().getExtras();
        if (bundle != null) {
            // There is no default here, so a missing extra leaves money null and the label keeps
            // its layout text.
            money = bundle.getString(MONEY);
            if (money != null) {
                // For example, a money extra of "199" renders as 实付¥199.
                tv_check_ok.setText(String.format("实付¥%s", money));
            }
        }
        initRv();
    }

    private void initRv() {
        // Cards show the poster, title, minimum price and a sales line such as 30人已购买.
        mAdapter = new CommonAdapter<RecommendItemlistBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, RecommendItemlistBean.ListBean listBean, int position) {
                holder.loadImage(mContext, listBean.getPoster(), R.id.iv_rv_item_goods_icon)
                        .setText(R.id.tv_rv_item_goods_name, listBean.getTitle())
                        .setText(R.id.tv_rv_item_goods_price, listBean.getMin_price())
                        .setText(R.id.tv_rv_item_goods_number_of_people, String.format("%s人已购买", listBean.getSales()));
            }
        };

        // Two spans, so three items give two rows, with the second row holding one card.
        check_order_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        check_order_rv.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.trans));
        check_order_rv.setAdapter(mAdapter);
        // 处理嵌套滑动
        RvUtil.solveNestQuestion(check_order_rv);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The clicked position picks the item whose id is passed as "item_id".
                bundle.putString("item_id", mAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @OnClick({R.id.tv_check_order, R.id.title_bar_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_return:
                finish();
                break;
            case R.id.tv_check_order:
                // Opens MainActivity and then finishes, so pressing back from the main screen does
                // not return here.
                gotoActivity(MainActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        params.put("key", SPConfig.isKey());
        getPresenter().getRecommendItemlist(params);
    }

    @Override
    public void getRecommendItemlist(RecommendItemlistBean data) {
        // Clearing first means each response replaces the grid; this needs mAdapter from initRv.
        mAdapter.clearData();
        mAdapter.addAllData(data.getList());
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_payment_success_vip;
    }

}
