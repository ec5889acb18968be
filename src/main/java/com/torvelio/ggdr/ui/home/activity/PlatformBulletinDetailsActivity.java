/*
 * Shows a web page in a progress web view. initView reads the "url" extra and an optional "title"
 * extra from the launch intent and sets the title bar. requestData then loads that url. The pause
 * and resume callbacks are passed on to the web view.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.ProgressWebView;
import com.yang.base.base.BaseActivity;
import com.yang.base.mvp.BasePresenter;

/**
 * 网页详情：公告、协议等，extras "url" 与可选的 "title"
 */
public class PlatformBulletinDetailsActivity extends BaseActivity {

    @BindView(R.id.details_webview)
    ProgressWebView webView;

    private String url;

    @Override
    public void initView() {
        // This default title stays when there are no extras or no title extra.
        String title = "详情";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
            if (bundle.getString("title") != null) {
                title = bundle.getString("title");
            }
        }
        setTitleBar(title);
    }

    @Override
    public void requestData() {
        // With no url extra nothing is loaded, and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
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
        return R.layout.activity_platform_bulletin_details;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }
}
