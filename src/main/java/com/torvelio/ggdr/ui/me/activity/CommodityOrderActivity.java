/*
 * Shows the user's orders in five tabs, one MeOrderFragment per order state, and can open on a tab
 * chosen by the caller. initView builds the pager first. It then reads KEY_ORDERS from the intent
 * extras and, if the value matches one of the four state keys, moves the pager and the tab strip
 * to that tab without animation. Any other value, or no extras at all, leaves the first tab, '全部',
 * showing.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.fragment.MeOrderFragment;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品订单
 */
public class CommodityOrderActivity extends BaseActivity
{
    @BindView(R.id.collect_tablayout)
    TabLayout collect_tablayout;
    @BindView(R.id.collect_viewpager)
    ViewPager collect_viewpager;

    /**
     * Kept in the same order as titles, so position i of both must describe the same tab.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private String titles[] = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};


    public static final String KEY_ORDERS = "order_zt";//key
    public static final String KEY_PENDING_PAYMENT = "pending_payment";//跳转所需的key 待付款
    public static final String KEY_PENDING_DELIVERY = "pending_delivery";//待发货
    public static final String KEY_GOODS_RECEIVED = "goods_received";//待收货
    public static final String KEY_TO_EVALUATED = "to_evaluated";//待评价

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_commodity_order;
    }

    @Override
    public BasePresenter initPresenter()
    {
        return null;
    }

    @Override
    public void initView()
    {
        setTitleBar("我的订单");
        // This has to run before a tab is selected, because ViewPager.setCurrentItem does nothing
        // while no adapter is set.
        initTabViewPager();
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            if (KEY_PENDING_PAYMENT.equals(extras.getString(KEY_ORDERS)))
            {
                //待付款
                collect_viewpager.setCurrentItem(1, false);
                // Tab index 1 is the second title, '待付款', and holds the fragment created with '1'.
                collect_tablayout.setScrollPosition(1, 0, false);
            }
            else if (KEY_PENDING_DELIVERY.equals(extras.getString(KEY_ORDERS)))
            {
                //待发货
                collect_viewpager.setCurrentItem(2, false);
                collect_tablayout.setScrollPosition(2, 0, false);
            }
            else if (KEY_GOODS_RECEIVED.equals(extras.getString(KEY_ORDERS)))
            {
                //待收货
                collect_viewpager.setCurrentItem(3, false);
                collect_tablayout.setScrollPosition(3, 0, false);
            }
            else if (KEY_TO_EVALUATED.equals(extras.getString(KEY_ORDERS)))
            {
                //待评价
                collect_viewpager.setCurrentItem(4, false);
                collect_tablayout.setScrollPosition(4, 0, false);
            }
        }
    }

    @Override
    public void requestData()
    {

    }

    /**
     * 订单状态标签页
     */
    private void initTabViewPager()
    {
        // The string passed to newInstance is the state code for its tab: '0' for all, then '1' to
        // '4' in the same order as titles.
        fragments.add(MeOrderFragment.newInstance("0")); // 全部
        fragments.add(MeOrderFragment.newInstance("1")); // 待付款
        fragments.add(MeOrderFragment.newInstance("2")); // 待发货
        fragments.add(MeOrderFragment.newInstance("3")); // 待收货
        fragments.add(MeOrderFragment.newInstance("4")); // 待评价
        // A limit equal to the tab count keeps all five fragments alive, so switching tabs does
        // not rebuild them.
        collect_viewpager.setOffscreenPageLimit(fragments.size());
        collect_viewpager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        collect_tablayout.setupWithViewPager(collect_viewpager);
        // In fixed mode the five tabs share the strip's width instead of scrolling.
        collect_tablayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
