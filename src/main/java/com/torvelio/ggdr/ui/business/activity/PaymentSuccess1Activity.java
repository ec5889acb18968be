/*
 * Shows the payment-success screen with the paid amount taken from the launching intent and a
 * two-column grid of recommended goods. initView reads the amount and then builds the adapter.
 * requestData asks PaymentSuccessPresenter for recommendations, and the presenter hands the result
 * back through getRecommendItemlist, which replaces the adapter contents. Tapping a card opens
 * CommodityDetailsActivity for that item, while the three buttons close this screen, two of them
 * after opening another one.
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
import com.torvelio.ggdr.ui.bond.activity.ServiceChargeActivity;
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

public class PaymentSuccess1Activity extends BaseActivity<PaymentSuccessPresenter> implements PaymentSuccessContract.View {
    @BindView(R.id.check_order_rv)
    RecyclerView check_order_rv;
    @BindView(R.id.tv_check_ok)
    TextView tv_check_ok;

    /**
     * Extra key that callers use to pass the paid amount as a String.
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
            // The fallback is the field's current value, so with no extra the field keeps what it
            // held (null on a fresh instance) and the label is left unchanged.
            money = bundle.getString(MONEY, money);
            if (money != null) {
                // For example, a money extra of "99.00" shows as 实付¥99.00.
                tv_check_ok.setText(String.format("实付¥%s", money));
            }
        }
        initRv();
    }

    @Override
    public void requestData() {
        Map<String, Object> params = new HashMap<>();
        // The recommendation request carries one parameter: the result of SPConfig.isKey() under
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
                // Continue browsing opens the service charge screen and then closes this one, so
                // pressing back does not return here.
                gotoActivity(ServiceChargeActivity.class);
                finish();
                break;
            case R.id.tv_check_order:
                gotoActivity(MainActivity.class);
                finish();
                break;

        }
    }


    @Override
    public void getRecommendItemlist(RecommendItemlistBean data) {
        // Clearing before adding means a repeated response replaces the grid instead of appending
        // to it; mAdapter must already exist, which initView ensures through initRv.
        mAdapter.clearData();
        mAdapter.addAllData(data.getList());
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    private void initRv() {
        // Each card shows the poster, title, minimum price and sales count, so sales of 12 becomes
        // 12人已购买.
        mAdapter = new CommonAdapter<RecommendItemlistBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, RecommendItemlistBean.ListBean listBean, int position) {
                holder.loadImage(mContext, listBean.getPoster(), R.id.iv_rv_item_goods_icon)
                        .setText(R.id.tv_rv_item_goods_name, listBean.getTitle())
                        .setText(R.id.tv_rv_item_goods_price, listBean.getMin_price())
                        .setText(R.id.tv_rv_item_goods_number_of_people, String.format("%s人已购买", listBean.getSales()));
            }
        };

        // Two spans, so five items lay out as three rows, with the last row holding one card.
        check_order_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        check_order_rv.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.trans));
        check_order_rv.setAdapter(mAdapter);
        // 处理嵌套滑动
        RvUtil.solveNestQuestion(check_order_rv);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // position indexes the adapter's full data list, so the third card (position 2)
                // sends that element's id under "item_id".
                bundle.putString("item_id", mAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_payment_success1;
    }

}
