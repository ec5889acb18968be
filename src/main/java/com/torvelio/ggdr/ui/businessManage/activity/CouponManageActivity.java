/*
 * Hosts three coupon lists behind tabs, one fragment per tab, and offers an add button in the
 * title bar. initView sets the title, wires the add button, and builds the pager; the screen makes
 * no requests of its own, so requestData is empty and no presenter is created.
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
import com.torvelio.ggdr.ui.businessManage.fragment.coupon.CouponManageFragment;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponManageActivity extends BaseActivity {
    @BindView(R.id.tl_coupon)
    TabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    /**
     * Tab titles, matched to the fragment list by index in initTabViewPager.
     */
    private String[] mTitles = {"全部", "进行中", "已结束"};
    private BaseFragmentPagerAdapter mAdapter;

    public static void show(Context context) {
        Intent intent = new Intent(context, CouponManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon_manage;
    }


    @Override
    public void initView() {
        setTitleBar("我的优惠券");
        title_bar_right_img.setVisibility(View.VISIBLE);
        title_bar_right_img.setImageResource(R.mipmap.icon_add);
        title_bar_right_img.setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // Opens the add-coupon screen with an empty string argument.
                AddCouponManageActivity.show(CouponManageActivity.this, "");
            }
        });
        initTabViewPager();
    }

    @Override
    public void requestData() {

    }

    private void initTabViewPager() {
        List<Fragment> mFragmentList = new ArrayList<>();
        // Each fragment gets a status string that lines up by index with mTitles: "1" for the
        // first title, "2" for the second, "3" for the third.
        mFragmentList.add(CouponManageFragment.newInstance("1"));
        mFragmentList.add(CouponManageFragment.newInstance("2"));
        mFragmentList.add(CouponManageFragment.newInstance("3"));
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragmentList);
        // Setting the limit to the fragment count keeps all three pages alive, so switching tabs
        // does not rebuild a list.
        vpCoupon.setOffscreenPageLimit(mFragmentList.size());
        vpCoupon.setAdapter(mAdapter);
        // Tab labels come from the pager adapter's titles once the two are linked.
        tlCoupon.setupWithViewPager(vpCoupon);
        tlCoupon.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Returns null because this screen sends no requests.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
