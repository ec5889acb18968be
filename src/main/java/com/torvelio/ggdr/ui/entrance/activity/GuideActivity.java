/*
 * Shows the saved guide pages as image slides in a pager, and once the user taps the button on the
 * last page, sets the Welcome_State flag and opens MainActivity. initView reads the guide data
 * that SPConfig stored. If there is none, it sets the flag and leaves at once. Otherwise each
 * string in the list becomes one ImageView, loaded through GlideUtil and handed to GuideAdapter.
 * onPageSelected decides the button's visibility; initView also calls it directly after setup,
 * since adding the listener does not report the page already shown.
 */
package com.torvelio.ggdr.ui.entrance.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.adapter.GuideAdapter;
import com.torvelio.ggdr.ui.entrance.bean.WelcomeBean;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.utils.system.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.act_guide_vp)
    ViewPager act_guide_vp;
    @BindView(R.id.act_guide_btn)
    TextView act_guide_btn;
    /**
     * Set in initView and read by onPageSelected for its size, so it must be filled before any
     * page event arrives.
     */
    List<String> mList;

    @Override
    public int getLayoutId() {
        return R.layout.act_guide;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        WelcomeBean mWelcomeBean = SPConfig.getGuideData();
        // With no data or no list, the guide is skipped. Setting Welcome_State to true also makes
        // WelcomeActivity go straight to MainActivity on later launches.
        if (mWelcomeBean == null || mWelcomeBean.getList() == null) {
            SPUtil.put(this, "Welcome_State", true);
            gotoActivity(MainActivity.class);
            finish();
            overridePendingTransition(R.anim.act_main_enter_anim, 0);
            return;
        }
        mList = mWelcomeBean.getList();
        // An empty list passes the null check but skips all setup: the pager stays empty and no
        // listener is added, so onPageSelected never reads mList.
        if (StringUtil.isListNotEmpty(mList)) {
            int mGuideSize = mList.size();
            //1.页面数据
            List<View> mGuideList = new ArrayList<>(mGuideSize);
            ImageView mImageView;
            for (String data : mList) {
                //2.初始化页面
                mImageView = new ImageView(mContext);
                GlideUtil.loadImg(this, data, mImageView);
                mGuideList.add(mImageView);
            }
            GuideAdapter mGuideAdapter = new GuideAdapter(mGuideList);
            act_guide_vp.setAdapter(mGuideAdapter);
            act_guide_vp.addOnPageChangeListener(this);
            // Sets the button for the starting page, normally 0.
            onPageSelected(act_guide_vp.getCurrentItem());
        }
    }

    @OnClick({R.id.act_guide_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_guide_btn:
                // Leaves the guide the same way as the no-data path, so the guide is shown only
                // until it is finished once.
                SPUtil.put(this, "Welcome_State", true);
                gotoActivity(MainActivity.class);
                finish();
                overridePendingTransition(R.anim.act_main_enter_anim, 0);
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With 3 pages, position 2 shows the button, while positions 0 and 1 hide it.
        if (mList.size() - 1 == position) {
            act_guide_btn.setVisibility(View.VISIBLE);
        } else {
            act_guide_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void requestData() {

    }
}
