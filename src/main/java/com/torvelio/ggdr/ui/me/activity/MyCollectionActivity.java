/*
 * Shows the user's collections as two swipeable tabs, goods first and merchants second. There is
 * no presenter and no request of its own, so each fragment loads its own content. initView sets
 * the title and builds the pager.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.model.MyCollectionBusinessFragment;
import com.torvelio.ggdr.ui.me.model.MyCollectionGoodsFragment;
import com.yang.base.adapter.BaseFragmentPagerAdapter;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {

    @BindView(R.id.tl_collection)
    TabLayout tlCollection;
    @BindView(R.id.vp_collection)
    ViewPager vpCollection;

    /**
     * Titles pair by index with the fragments added in initTabViewPager, so both must keep the
     * same order and length.
     */
    private String[] mTitles = {"商品", "商家"};
    private BaseFragmentPagerAdapter mAdapter;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void requestData() {

    }

    @Override
    public void initView() {
        setTitleBar("我的收藏");
        initTabViewPager();
    }

    private void initTabViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyCollectionGoodsFragment());
        fragments.add(new MyCollectionBusinessFragment());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, fragments);
        // An offscreen limit equal to the page count (2) keeps both fragments alive when switching
        // tabs instead of recreating them.
        vpCollection.setOffscreenPageLimit(fragments.size());
        vpCollection.setAdapter(mAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it has to come
        // after setAdapter.
        tlCollection.setupWithViewPager(vpCollection);
        tlCollection.setTabMode(TabLayout.MODE_FIXED);
    }

}
