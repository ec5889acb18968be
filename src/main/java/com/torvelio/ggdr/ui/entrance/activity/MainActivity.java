/*
 * Hosts the four main fragments in a pager driven by the bottom navigation bar. Each tab selection
 * jumps the pager to the same index without animation, and the cart badge follows
 * ShoppingCartEvent posts. An intent whose "type" extra is "shoppingCart" selects the cart tab,
 * both when the activity is first set up and when the running activity receives a new intent.
 */
package com.torvelio.ggdr.ui.entrance.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ShoppingCartEvent;
import com.torvelio.ggdr.ui.business.fragment.BusinessFragment;
import com.torvelio.ggdr.ui.home.fragment.HomeFragment;
import com.torvelio.ggdr.ui.me.fragment.MeFragment;
import com.torvelio.ggdr.ui.shoppingcart.fragment.ShoppingCartFragment;
import com.torvelio.ggdr.widget.BottomNavBar;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.widgets.NoScrollViewPager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页：首页、商家、购物车、我的四个标签，底部导航切换；"type"="shoppingCart"时打开购物车
 */
@BindEventBus
public class MainActivity extends BaseActivity {

    @BindView(R.id.act_main_vp)
    NoScrollViewPager act_main_vp;
    @BindView(R.id.act_main_bnb)
    BottomNavBar act_main_bnb;
    @BindView(R.id.home_mask_view)
    View homeMaskView;

    @Override
    public int getLayoutId() {
        return R.layout.act_main;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        // Fragment order must match the titles and the bar's tab indices, since a selected tab
        // position is used directly as the pager item.
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new BusinessFragment());
        mFragments.add(new ShoppingCartFragment());
        mFragments.add(new MeFragment());
        act_main_vp.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(),
                new String[]{"首页", "商家", "购物车", "我的"}, mFragments));
        // The limit equals the page count, so all four pages stay alive and switching tabs does
        // not recreate fragments.
        act_main_vp.setOffscreenPageLimit(mFragments.size());
        act_main_bnb.setOnTabSelectedListener(new BottomNavBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                act_main_vp.setCurrentItem(position, false);
            }
        });
        // Home is selected first and the intent check runs after it, so a cart request overrides
        // it.
        act_main_bnb.setCurrentTab(BottomNavBar.TAB_HOME);
        selectTab(getIntent());
    }

    @Override
    public void requestData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the launch intent.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // A missing or different type leaves the current tab unchanged; a null extra simply fails
        // the equals test.
        if ("shoppingCart".equals(intent.getStringExtra("type"))) {
            act_main_bnb.setCurrentTab(BottomNavBar.TAB_SHOPPING_CART);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//购物车数量
    public void onShoppingCartEvent(ShoppingCartEvent event) {
        // 删除时数量为0，首页刷新后再发出新的数量
        if (!"删除购物车成功".equals(event.getTitle())) {
            // Every event whose title differs from that text sets the badge to its count.
            act_main_bnb.setCartCount(event.getCount());
        }
    }
}
