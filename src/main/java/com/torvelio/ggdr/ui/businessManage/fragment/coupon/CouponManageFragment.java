/*
 * Shows one filtered page-by-page list of coupons for a merchant, with each row linking to its
 * edit screen. newInstance stores the filter code in the arguments, and initView reads it back
 * before building the adapter. requestData sends the key, page, page size and filter to the
 * presenter. The presenter answers through getCouponManageSuccess or showErrorMsg. Two main-thread
 * event handlers reload the list from the start.
 */
package com.torvelio.ggdr.ui.businessManage.fragment.coupon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.AddCouponManageEvent;
import com.torvelio.ggdr.ui.businessManage.activity.AddCouponManageActivity;
import com.torvelio.ggdr.ui.businessManage.bean.CouponManageBean;
import com.torvelio.ggdr.ui.businessManage.contract.CouponManageContract;
import com.torvelio.ggdr.ui.businessManage.presenter.CouponManagePresenter;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.utils.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class CouponManageFragment extends BaseFragmentRefresh<CouponManageContract.Presenter, RecyclerView> implements CouponManageContract.View {

    /**
     * Argument key under which newInstance stores the filter code that initView reads back.
     */
    public static final String KEY_TYPE = "keyType";
    /**
     * Filter codes are sent unchanged as the "type" request parameter.
     */
    public static final String TYPE_ALL = "1";
    public static final String TYPE_HAVE_IN_HAND = "2";
    public static final String TYPE_FINISHED = "3";
    private CommonAdapter<CouponManageBean.ListBean> mAdapter;
    /**
     * Stays TYPE_ALL only when the fragment has no arguments bundle.
     */
    private String type = TYPE_ALL;


    @Override
    public CouponManageContract.Presenter initPresenter() {
        return new CouponManagePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_me_coupon;
    }

    @Override
    public void initView() {
        // Sets the image and prompt the base class uses for its empty layout.
        super.setEmptyLayoutImgText(R.mipmap.my_coupons_icon_no, "还没有优惠券，快去添加吧~");
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getString(KEY_TYPE);
        }
        initAdapter();
    }

    private void initAdapter() {
        // Binds one coupon row. The price and threshold text sizes are set again on every bind, so
        // a recycled row never keeps the sizes of a longer amount.
        mAdapter = new CommonAdapter<CouponManageBean.ListBean>(mContext, R.layout.cell_coupon_manage) {
            @Override
            protected void convert(ViewHolder holder, CouponManageBean.ListBean bean, int i) {
                //限领数量
                holder.setText(R.id.txt_collar_count, bean.getLimit_num());
                //总数量
                holder.setText(R.id.txt_count, bean.getNum());
                //已领取
                holder.setText(R.id.txt_people_count, bean.getGet_num());
                //已使用
                holder.setText(R.id.txt_use_count, bean.getUse_num());
                //优惠券名
                holder.setText(R.id.txt_name, bean.getName());
                //优惠券价格

                TextView view = holder.getView(R.id.txt_price);
                TextView view1 = holder.getView(R.id.txt_price_available);

                view.setText(bean.getMoney());
                // 金额位数较多时缩小字号
                if (!TextUtils.isEmpty(bean.getMoney())) {
                    // Length counts every character, including any decimal point, so "100.00" gets
                    // 16 and 10. Longer amounts use the smallest sizes and shorter ones the largest.
                    if (bean.getMoney().length() >= 6) {
                        view.setTextSize(16);
                        view1.setTextSize(10);
                    } else if (bean.getMoney().length() == 5) {
                        // For example, "100.5" has five characters and gets 20 and 12, while
                        // "99.5" falls through to 28 and 14.
                        view.setTextSize(20);
                        view1.setTextSize(12);
                    } else {
                        view.setTextSize(28);
                        view1.setTextSize(14);
                    }
                } else {
                    // A null or empty amount gets the same largest sizes as a short one.
                    view.setTextSize(28);
                    view1.setTextSize(14);
                }
                holder.setText(R.id.txt_price_available, "满" + bean.getThreshold_price() + "可用");
                holder.setText(R.id.txt_date, "有效期：" + DateUtil.timeStampStrtimeType(bean.getStart_time(), false) + "至" + DateUtil.timeStampStrtimeType(bean.getEnd_time(), false));

                // A past_time of exactly "0" picks the first icon, and any other value, null
                // included, picks the second. The background on the next line uses the same test.
                holder.setImageResource(R.id.im_status, "0".equals(bean.getPast_time()) ? R.mipmap.merchants_coupons_jin : R.mipmap.merchants_coupons_yi);
                holder.setBackgroundResource(R.id.lay_top, "0".equals(bean.getPast_time()) ? R.mipmap.merchants_coupons_bg1 : R.mipmap.merchants_coupons_bg5);

            }
        };
        // The layout manager, spacing decoration and adapter are attached once here, before any
        // data arrives.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.trans));
        mRefreshView.setAdapter(mAdapter);
        //条目点击
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                //跳转到编辑页面
                AddCouponManageActivity.show(getContext(), mAdapter.getDataByPosition(i).getId());
            }
        });
    }


    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // The page number and page size come from the refresh base class, so refresh and load-more
        // share this method.
        map.put("page", getPage());
        map.put("count", getPageSize());
        map.put("type", type);
        getPresenter().getCouponManage(map);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTyped(CouponManageBean bean) {
        LogUtil.getInstance().e("刷新布局");
        startRefresh();
    }

    public static CouponManageFragment newInstance(String keyType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TYPE, keyType);
        CouponManageFragment fragment = new CouponManageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getCouponManageSuccess(CouponManageBean data) {
        super.showSuccessView();
        // A refresh replaces the rows, while a later page is appended after the ones already
        // shown.
        if (isRefresh()) {
            mAdapter.clearData();
        }

        // When the list is null nothing is added, but successAfter still receives the current item
        // count.
        if (data.getList() != null) {
            mAdapter.addAllData(data.getList());
        }
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // Only the exact message "请登录" takes the login-expired route. Every other error ends
        // loading with a count of zero and shows the message as a toast.
        if ("请登录".equals(errorMsg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            successAfter(0);
            showToast(errorMsg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddCouponManageEvent(AddCouponManageEvent event) {
        startRefresh();
    }

    @Override
    public void showErrorView() {
        // Only calls the base error view.
        super.showErrorView();
    }
}
