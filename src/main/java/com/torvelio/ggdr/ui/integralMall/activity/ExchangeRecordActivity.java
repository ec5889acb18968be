/*
 * Shows the exchange records as four tabs, each a page holding an ExchangeRecordFragment built
 * with a status string. initView sets the title and then wires the pager. The adapter pairs the
 * mTitles entries with the fragment list by position, so the two must keep the same length and
 * order. The screen has no presenter and loads nothing itself; each fragment fetches its own
 * records.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.integralMall.fragment.ExchangeRecordFragment;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseActivity {

    @BindView(R.id.tl_coupon)
    TabLayout tlCoupon;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;

    private BaseFragmentPagerAdapter mAdapter;

    /**
     * 分类标签
     */
    private String[] mTitles = {"全部", "待发货", "待收货", "已完成"};

    /**
     * Starts the screen with no extras, because the tab status values are fixed in
     * initTabViewPager.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        setTitleBar("兑换记录");
        initTabViewPager();
    }

    /**
     * The tab order maps titles to status strings: 全部 gets "3", 待发货 "0", 待收货 "1" and 已完成 "2".
     * Reordering either this list or mTitles without the other shows the wrong records under a
     * tab.
     */
    private void initTabViewPager() {
        List<Fragment> list = new ArrayList<>();
        list.add(ExchangeRecordFragment.newInstance("3"));
        list.add(ExchangeRecordFragment.newInstance("0"));
        list.add(ExchangeRecordFragment.newInstance("1"));
        list.add(ExchangeRecordFragment.newInstance("2"));
        // The adapter takes the title array and the fragment list together, and uses the same
        // index for a page and its tab label.
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, list);
        //设置ViewPager的缓存，缓存全部界面
        vpCoupon.setOffscreenPageLimit(list.size());
        vpCoupon.setAdapter(mAdapter);
        //将ViewPager与TabLayout关联
        tlCoupon.setupWithViewPager(vpCoupon);
        //tab固定排列，不滚动
        tlCoupon.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public BasePresenter initPresenter() {
        // Null is returned because this screen makes no requests of its own.
        return null;
    }

    @Override
    public void requestData() {

    }
}
