/*
 * Shown after an evaluation is submitted. It loads recommended goods through
 * PaymentSuccessPresenter and lets the user open one, return to the main screen or go back to
 * orders awaiting evaluation. requestData sends the session key, and the result arrives in
 * getRecommendItemlist, which replaces the adapter's list. Item taps and the continue button close
 * this screen after starting the next one.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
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
import com.yang.base.swipeBack.ActivityLifecycleManage;

import java.util.HashMap;
import java.util.Map;

public class EvaluateSuccessActivity extends BaseActivity<PaymentSuccessPresenter> implements PaymentSuccessContract.View {
    @BindView(R.id.continue_browse_rv)
    RecyclerView continue_browse_rv;
    /**
     * Created in initRv and refilled by each result, so initRv must run before any result arrives.
     */
    private CommonAdapter<RecommendItemlistBean.ListBean> mAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    public void requestData() {
        // Only the session key is sent; the request carries no other filter.
        Map<String, Object> param = new HashMap<>();
        param.put("key", SPConfig.isKey());
        getPresenter().getRecommendItemlist(param);
    }

    @Override
    public PaymentSuccessPresenter initPresenter() {
        return new PaymentSuccessPresenter(this);
    }

    @Override
    public void initView() {
            initRv();
    }

    /**
     * 初始化rv
     */
    private void initRv() {


        // Each cell shows the poster, the title, the price and a purchase count, e.g. sales "12" gives
        // "12人已购买".
        mAdapter = new CommonAdapter<RecommendItemlistBean.ListBean>(mContext, R.layout.rv_item_goods_) {
            @Override
            protected void convert(ViewHolder holder, RecommendItemlistBean.ListBean bean, int position) {
                holder.loadImage(mContext, bean.getPoster(), R.id.iv_rv_item_goods_icon)
                        .setText(R.id.tv_rv_item_goods_name, bean.getTitle())
                        .setText(R.id.tv_rv_item_goods_price, bean.getMin_price())
                        .setText(R.id.tv_rv_item_goods_number_of_people, String.format("%s人已购买",bean.getSales()));
            }
        };


        // Two columns, so items fill left then right, row by row.
        continue_browse_rv.setLayoutManager(new GridLayoutManager(mContext,2));
        continue_browse_rv.addItemDecoration(new GridItemDecoration(mContext, 5.0F, R.color.trans));
        continue_browse_rv.setAdapter(mAdapter);
        RvUtil.solveNestQuestion(continue_browse_rv);

        // Each tap opens the tapped item's details page and closes this screen.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's current data, which getRecommendItemlist
                // replaced in full, so it matches the shown cell.
                bundle.putString("item_id",mAdapter.getAllData().get(position).getId());
                gotoActivity(CommodityDetailsActivity.class,bundle);
                // Finishing here keeps this screen off the back stack behind the details page.
                finish();
            }
        });
    }


    @Override
    public void showErrorView() {

    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_check_order, R.id.tv_continue_browse,R.id.title_bar_return})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_return://返回
                finish();
                break;
            case R.id.tv_check_order:
                // Starts the main screen without finishing this one.
                gotoActivity(MainActivity.class);
                break;
//            继续评论
            case R.id.tv_continue_browse:
                Bundle bundle1 = new Bundle();
                // Passes order_zt "to_evaluated" to the evaluation list. It then closes
                // CommodityDetailsActivity and this screen, so pressing back does not return to
                // them.
                bundle1.putString("order_zt", "to_evaluated");
                Intent intent = new Intent(this, MyEvaluationActivity.class);
                intent.putExtras(bundle1);
                startActivity(intent);
                ActivityLifecycleManage.getInstance().finishActivity(CommodityDetailsActivity.class);
                finish();
                break;
        }
    }


    @Override
    public void getRecommendItemlist(RecommendItemlistBean bean) {
        // Clears first, so a repeated request replaces the list rather than appending to it.
        mAdapter.clearData();
        mAdapter.addAllData(bean.getList());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Errors only show a toast; the grid keeps whatever it last held.
        showToast(msg);
    }
}
