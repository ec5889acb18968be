/*
 * Shows the wallet's transaction history as a paged, refreshable list. requestData sends the key
 * from SPConfig with the page and page size from BaseActivityRefresh, and
 * getBanlanceDetailsSuccess fills commonAdapter. Each row shows date, signed amount and
 * description. Tapping a row opens PurseDetailDActivity with that row's bean. A "请登录" error goes
 * to LoginDownlineUtil; other errors become toasts.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.PurseDetailsBean;
import com.torvelio.ggdr.ui.me.contract.PurseDetailContract;
import com.torvelio.ggdr.ui.me.presenter.PurseDetailPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.utils.date.DateUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：钱包明细
 */

public class PurseDetailActivity extends BaseActivityRefresh<PurseDetailContract.Presenter, RecyclerView> implements PurseDetailContract.View {

    /**
     * Holds every row loaded so far across pages; cleared only when a refresh result arrives.
     */
    private CommonAdapter<PurseDetailsBean.ListBean> commonAdapter;

    @Override
    public PurseDetailContract.Presenter initPresenter() {
        return new PurseDetailPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("明细");
        super.setEmptyLayoutImgText(R.mipmap.wallet_detail_no,"还没有明细，快去消费吧~");
        initAdapter();
    }

    private void initAdapter() {
        // Types "2", "3" and "5" count as incoming money and all others as outgoing. For example,
        // type "3" with amount "12.50" shows "+12.50", and type "1" shows "-12.50".
        commonAdapter = new CommonAdapter<PurseDetailsBean.ListBean>(mContext, R.layout.rv_item_purse_detail_layout) {
            @Override
            protected void convert(ViewHolder holder, PurseDetailsBean.ListBean listBean, int position) {
                holder.setText(R.id.txt_time, DateUtil.timeStampStrtimeType(listBean.getAdd_time(), true));
                holder.setText(R.id.txt_price,
                        ("2".equals(listBean.getType()) || "3".equals(listBean.getType()) || "5".equals
                                (listBean.getType())?
                                "+" :
                                "-") + listBean.getAmount());
                holder.setText(R.id.txt_name, listBean.getDesc());
                // Uses the same type test as the sign above, so a "+" row is also the theme
                // colour. PurseDetailDActivity repeats this rule, and all three places must change
                // together.
                holder.setTextColorRes(R.id.txt_price, "2".equals(listBean.getType()) || "3".equals(listBean
                        .getType()) || "5".equals(listBean.getType()) ? R.color.theme_color :R.color.font_black
                );

            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 10-unit gap between rows, drawn in the transparent colour.
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The bean goes into the bundle as Serializable; if ListBean did not implement
                // Serializable, this cast would throw ClassCastException.
                bundle.putSerializable(PurseDetailDActivity.BEAN, (Serializable) commonAdapter.getDataByPosition(position));
                gotoActivity(PurseDetailDActivity.class,bundle);
            }

        });

    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("count", getPageSize());
        getPresenter().getBanlanceDetails(map);
    }

    @Override
    public void getBanlanceDetailsSuccess(PurseDetailsBean purseDetailsBean) {
        super.showSuccessView();
        // On refresh the old rows are removed first so page one is not shown twice; a later page
        // just appends.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // A response with no list adds nothing, but successAfter still runs with the current row
        // count.
        if (purseDetailsBean.getList() != null) {
            commonAdapter.addAllData(purseDetailsBean.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Matches the server's message text exactly; any other wording is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_purse_detail;
    }


}
