/*
 * Shows the about-us text. requestData sends the key from SPConfig to the presenter, which answers
 * through getAboutUsSuccess or showErrorMsg. getAboutUsSuccess writes the content into the text
 * view, so it relies on initView having found that view first.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.me.bean.AboutUsBean;
import com.torvelio.ggdr.ui.me.contract.AboutUsContract;
import com.torvelio.ggdr.ui.me.presenter.AboutUsPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity<AboutUsPresenter> implements AboutUsContract.View {

    private TextView tv_about_us_content;

    @Override
    public AboutUsPresenter initPresenter() {
        return new AboutUsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        setTitleBar("关于我们");
        tv_about_us_content = findViewById(R.id.tv_about_us_content);
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getAboutUs(map);
    }

    @Override
    public void getAboutUsSuccess(AboutUsBean info) {
        // Switches to the success state before filling in the text.
        showSuccessView();
        tv_about_us_content.setText(info.getContent());
    }

    @Override
    public void showErrorMsg(String msg) {
        // An error equal to the login prompt text goes to LoginDownlineUtil instead of a toast and
        // the error view.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
            showErrorView();
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
