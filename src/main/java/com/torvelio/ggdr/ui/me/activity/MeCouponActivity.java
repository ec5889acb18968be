/*
 * Shows the user's coupons in three tabs (not used, used and expired), each a MeCouponFragment
 * built with a status string. A ViewPager tied to a SlidingTabLayout pages between them. Tab
 * titles start with a count of 0, and setTabs replaces them with counts passed in by its caller.
 * The activity has no presenter and requests nothing itself.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.fragment.MeCouponFragment;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MeCouponActivity extends BaseActivity {
    @BindView(R.id.tl_coupon)
    SlidingTabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    String[] mTitles;
    BaseFragmentPagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_coupon;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        setTitleBar("我的优惠券");
        initTabViewPager();
    }

    @Override
    public void requestData() {

    }

    private void initTabViewPager() {
        //构建Fragment
        List<Fragment> frameList = new ArrayList<>();
        frameList.add(MeCouponFragment.newInstance("notUsed"));
        frameList.add(MeCouponFragment.newInstance("AlreadyUsed"));
        frameList.add(MeCouponFragment.newInstance("Expired"));

        mTitles = new String[]{"未使用(0)", "已使用(0)", "已过期(0)"};
        //构建adapter
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, frameList);
        // The offscreen limit equals the fragment count, so all three pages stay created once
        // loaded.
        vpCoupon.setOffscreenPageLimit(frameList.size());
        vpCoupon.setAdapter(mAdapter);

        //绑定tablyout view
        tlCoupon.setViewPager(vpCoupon);
    }

    /**
     * Indexes 0, 1 and 2 follow the fragment order above; the null check skips the update when the
     * tab layout field is null, for example after unbind.
     */
    public void setTabs(String not_used_num, String used_num, String expired_num) {
        if (tlCoupon != null) {
            tlCoupon.getTitleView(0).setText("未使用(" + not_used_num + ")");
            tlCoupon.getTitleView(1).setText("已使用(" + used_num + ")");
            tlCoupon.getTitleView(2).setText("已过期(" + expired_num + ")");
        }
    }
}
