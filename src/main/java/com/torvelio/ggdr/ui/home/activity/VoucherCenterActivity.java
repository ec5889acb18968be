/*
 * Lists coupons in a refreshable RecyclerView and lets the user claim one. requestData asks the
 * presenter for the current page. getShopCouponSuccess replaces the rows on a refresh and appends
 * them otherwise. Claiming calls createCoupon and, on success, starts a refresh so the claimed
 * coupon's new status is shown. An error asking the user to log in goes through the logout path
 * instead of the list's failure state.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.home.contract.VoucherCenterContract;
import com.torvelio.ggdr.ui.home.presenter.VoucherCenterPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述： 代金券
 */

public class VoucherCenterActivity extends BaseActivityRefresh<VoucherCenterPresenter, RecyclerView> implements VoucherCenterContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_center;
    }

    @Override
    public VoucherCenterPresenter initPresenter() {
        return new VoucherCenterPresenter(this);
    }

    private CommonAdapter<BusinessCouponBean.ListBean> commonAdapter;


    @Override
    public void initView() {
        super.setEmptyLayoutImgText(R.mipmap.icon_data, "还没有数据，快去逛逛吧~");

        commonAdapter = new CommonAdapter<BusinessCouponBean.ListBean>(mContext, R.layout.rv_item_voucher_center) {
            @Override
            protected void convert(ViewHolder holder, final BusinessCouponBean.ListBean item, int position) {
                holder.setText(R.id.tv_rv_item_voucher_center_money, item.getMoney());
                // The condition reads as threshold, then discount: a threshold of 100 and money of
                // 10 give 满100减10.
                holder.setText(R.id.tv_rv_item_voucher_center_condition, "满" + item.getThreshold_price() + "减" + item.getMoney());
                holder.setText(R.id.tv_rv_item_voucher_center_name, item.getName());
                // Both timestamps are formatted as yyyy-MM-dd and joined by a dash after the 有效期
                // prefix.
                holder.setText(R.id.tv_rv_item_voucher_center_time, "有效期" + DateUtil.timeStamp2Strtime(item.getStart_time(), "yyyy-MM-dd") + "-" + DateUtil.timeStamp2Strtime(item.getEnd_time(), "yyyy-MM-dd"));

                TextView textView = holder.getView(R.id.tv_rv_item_voucher_center);

                LinearLayout linearLayout = holder.getView(R.id.ll_rv_item_voucher_center);
                // Status "1" styles the row orange with an enabled claim button, and "2" styles it
                // gray with a disabled one. Any other value leaves the row's previous styling and
                // text untouched.
                switch (item.getStatus()) {
                    case "1"://未领取
                        linearLayout.setBackgroundResource(R.mipmap.coupons_bg_no);

                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_money, R.color.orange_bg);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_condition, R.color.orange_bg);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_name, R.color.orange_bg);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_time, R.color.orange_bg);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_money_start, R.color.orange_bg);

                        holder.setText(R.id.tv_rv_item_voucher_center, "立即领取");

                        textView.setEnabled(true);
                        break;
                    case "2"://已领取
                        linearLayout.setBackgroundResource(R.mipmap.coupons_bg_yes);

                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_money, R.color.gray1);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_condition, R.color.gray1);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_name, R.color.gray1);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_time, R.color.gray1);
                        holder.setTextColorRes(R.id.tv_rv_item_voucher_center_money_start, R.color.gray1);

                        holder.setText(R.id.tv_rv_item_voucher_center, "已领取");

                        textView.setEnabled(false);
                        break;
                    default:
                        break;
                }

                // The listener captures this item, so the request carries the coupon id of the row
                // being bound, together with the stored login key.
                holder.setOnClickListener(R.id.tv_rv_item_voucher_center, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int layoutPosition) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", SPConfig.isKey());
                        map.put("coupon_id", item.getId());//	优惠券id
                        getPresenter().createCoupon(map);

                    }
                });//立即领取

            }
        };

        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));

        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));

        mRefreshView.setAdapter(commonAdapter);

    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        // Sends shop_id "0" along with the paging values taken from the base class.
        map.put("shop_id", "0");

        getPresenter().getShopCoupon(map);
    }


    @OnClick({R.id.iv_voucher_center_return})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getShopCouponSuccess(BusinessCouponBean businessCouponBean) {
        super.showSuccessView();

        // A refresh drops the old rows before the new page is added; a load-more page is appended
        // to them.
        if (isRefresh()) {
            commonAdapter.clearData();
        }

        // A null list adds nothing, but the count below is still reported so the base class can
        // finish the load.
        if (businessCouponBean.getList() != null) {
            commonAdapter.addAllData(businessCouponBean.getList());
        }

        // Passes the total row count, not the size of this page.
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void createCouponSuccess(UseBean useBean) {
        showToast("领取成功");
        // Triggers a refresh so the list reloads with the statuses the server now returns.
        startRefresh();
    }

    @Override
    public void showErrorMsg(String message) {
        // Matched on the exact message text. Only this message triggers logout handling, and it
        // skips failureAfter and the toast.
        if ("请登录".equals(message)) {
            LoginDownlineUtil.downline(this);
        } else {
            failureAfter(commonAdapter.getItemCount());

            showToast(message);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
