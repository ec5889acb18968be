/*
 * Shows one paged list of coupons, filtered by the type chosen at creation. newInstance stores
 * that type in the arguments, initView reads it back and builds the adapter, and requestData turns
 * it into status 1, 2 or 3 for getCouponLists. A refresh replaces the rows and later pages append
 * to them, and every answer also passes the three per-status counts to the host activity's
 * setTabs.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.activity.MeCouponActivity;
import com.torvelio.ggdr.ui.me.bean.MeCouponBean;
import com.torvelio.ggdr.ui.me.contract.MeCouponContract;
import com.torvelio.ggdr.ui.me.presenter.MeCouponPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：我的优惠券列表
 * -公用Fragment，按类型显示未使用、已使用、已过期
 */

public class MeCouponFragment extends BaseFragmentRefresh<MeCouponPresenter, RecyclerView> implements MeCouponContract.View {

    /**
     * Argument key for the type; the three TYPE values below are the only ones that requestData
     * maps to a status.
     */
    public static final String KEY_TYPE = "keyType";
    public static final String TYPE_NOT_USED = "notUsed";
    public static final String TYPE_ALREADY_USED = "AlreadyUsed";
    public static final String TYPE_EXPIRED = "Expired";

    private String type;
    private CommonAdapter<MeCouponBean.ListBean> meCouponsAdapter;
    /**
     * Cast in initView, so the fragment must be hosted by a MeCouponActivity or a
     * ClassCastException is thrown.
     */
    MeCouponActivity meCouponActivity;

    @Override
    public MeCouponPresenter initPresenter() {
        return new MeCouponPresenter(this);
    }

    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.my_coupons_icon_no, "还没有优惠券，快去逛逛吧~");
        meCouponActivity = (MeCouponActivity) getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(KEY_TYPE);
        }
        initAdapter();
    }

    private void initAdapter() {
        // Each row shows the amount, the spend threshold (100 is shown as 满100元使用), the coupon
        // name, the shop name and the validity range as yyyy-MM-dd dates.
        meCouponsAdapter = new CommonAdapter<MeCouponBean.ListBean>(mContext, R.layout.rv_item_coupon_layout) {

            @Override
            protected void convert(ViewHolder holder, MeCouponBean.ListBean bean, int i) {
                holder.setText(R.id.tv_rv_item_coupon_money, bean.getMoney());//优惠金额
                holder.setText(R.id.tv_rv_item_coupon_condition, "满" + bean.getThreshold_price() + "元使用");//使用条件
                holder.setText(R.id.tv_rv_item_coupon_type, bean.getName());//优惠券类型
                holder.setText(R.id.tv_rv_item_coupon_name, bean.getShop_name());//品牌名称

                holder.setText(R.id.tv_rv_item_coupon_validity, "有效期" + DateUtil.timeStamp2Strtime(bean.getStart_time(), "yyyy-MM-dd") + "-" + DateUtil.timeStamp2Strtime(bean.getEnd_time(), "yyyy-MM-dd"));
                // The background depends only on the fragment's type: the not-used tab gets
                // my_coupons_bg_no, and the other two tabs share my_coupons_bg_yes.
                if (type.equals(TYPE_NOT_USED)) {//可用优惠券
                    holder.getConvertView().setBackgroundResource(R.mipmap.my_coupons_bg_no);
                } else {//不可用优惠券
                    holder.getConvertView().setBackgroundResource(R.mipmap.my_coupons_bg_yes);
                }
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10.0F, R.color.trans));
        mRefreshView.setAdapter(meCouponsAdapter);
    }

    @Override
    public void requestData() {
        Map<String, Object> paramsMap = new HashMap<>();//优惠券列表
        paramsMap.put("key", SPConfig.isKey());
        paramsMap.put("page", getPage());
        paramsMap.put("pagesize", getPageSize());
        // status 1:未使用 2:已使用 3:已过期
        switch (type) {
            case TYPE_NOT_USED:
                paramsMap.put("status", "1");
                break;
            case TYPE_ALREADY_USED:
                paramsMap.put("status", "2");
                break;
            case TYPE_EXPIRED:
                paramsMap.put("status", "3");
                break;
        }
        getPresenter().getCouponLists(paramsMap);
    }

    /**
     * initView reads the type only from the arguments, so a fragment built any other way has a
     * null type.
     */
    public static MeCouponFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, type);
        MeCouponFragment fragment = new MeCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getCouponListsSuccess(MeCouponBean bean) {
        super.showSuccessView();
        if (isRefresh()) {
            meCouponsAdapter.clearData();
        }
        if (bean.getList() != null) {
            meCouponsAdapter.addAllData(bean.getList());
        }
        successAfter(meCouponsAdapter.getItemCount());
        // Runs on every success, so whichever tab loaded last sets all three counts.
        meCouponActivity.setTabs(bean.getNotUsed(), bean.getAlreadyUsed(), bean.getExpired());
    }

    @Override
    public void showErrorMsg(String msg) {
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            // Receives the current row count, so rows already shown are kept on failure.
            failureAfter(meCouponsAdapter.getItemCount());
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_me_coupon;
    }
}
