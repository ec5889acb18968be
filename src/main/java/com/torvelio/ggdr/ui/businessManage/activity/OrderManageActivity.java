/*
 * Shows order management as five tabs over a ViewPager. Each tab holds a fragment built with a
 * string status code: "0" to "3" go to AllFragment and "4" to AfterSaleFragment. The title-bar
 * search icon opens SearchKeywordActivity. There is no presenter, and requestData does nothing.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.fragment.order.AfterSaleFragment;
import com.torvelio.ggdr.ui.businessManage.fragment.order.AllFragment;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单管理
 */
public class OrderManageActivity extends BaseActivity {
    @BindView(R.id.tl_coupon)
    TabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;

    private BaseFragmentPagerAdapter mAdapter;
    /**
     * The adapter pairs titles with fragments by index, so this order must match fragmentList; for
     * example, index 4 "售后" pairs with AfterSaleFragment("4").
     */
    private String[] mTitles = {"全部", "待付款", "待发货", "已发货","售后"};

    public static void show(Context context) {
        Intent intent = new Intent(context, OrderManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setTitleBar("订单管理");
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.order_icon_search);
        title_bar_right_img.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                SearchKeywordActivity.show(OrderManageActivity.this);
            }
        });
        initTabViewPager();
    }


    private void initTabViewPager() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(AllFragment.newInstance("0"));
        fragmentList.add(AllFragment.newInstance("1"));
        fragmentList.add(AllFragment.newInstance("2"));
        fragmentList.add(AllFragment.newInstance("3"));
        fragmentList.add(AfterSaleFragment.newInstance("4"));



        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, fragmentList);
        // The offscreen limit equals the page count (5), so every tab's fragment stays alive when
        // the user switches tabs.
        vpCoupon.setOffscreenPageLimit(fragmentList.size());
        vpCoupon.setAdapter(mAdapter);

        // Tab labels come from the adapter's page titles; MODE_FIXED gives all five tabs equal
        // width with no scrolling.
        tlCoupon.setupWithViewPager(vpCoupon);
        tlCoupon.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_manage;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void requestData() {

    }

}
