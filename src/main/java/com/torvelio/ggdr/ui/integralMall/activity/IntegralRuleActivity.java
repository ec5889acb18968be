/*
 * Shows the points rules in a web view, loading the string passed under INTEGRAL_RULE as its URL.
 * initView reads the extra and requestData loads it, so the caller must put the value in the
 * bundle. Pause and resume are forwarded to the web view, and no presenter is created.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.ProgressWebView;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

public class IntegralRuleActivity extends BaseActivity {
    /**
     * Bundle key that IntegralMallActivity uses to pass the rule value to this screen.
     */
    public static String INTEGRAL_RULE = "integral_rule";
    String integral_rule;

    @BindView(R.id.details_webview)
    ProgressWebView webView;

    @Override
    public void initView() {
        setTitleBar("积分规则");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            integral_rule = bundle.getString(INTEGRAL_RULE);
        }
    }

    @Override
    public void requestData() {
        webView.loadUrl(integral_rule);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_integral_rule;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
