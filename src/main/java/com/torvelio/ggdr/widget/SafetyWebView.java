/*
 * WebView that draws its own thin loading bar and filters requests by URL prefix. The constructor
 * adds the progress bar with a chrome client that drives it, then installs a view client that
 * keeps link navigation inside this view and answers off-prefix requests with an empty body.
 * JavaScript stays off until openJavaScript is called.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.yang.base.utils.log.LogUtil;
import com.yang.base.utils.system.DensityUtil;

import java.io.ByteArrayInputStream;

@SuppressWarnings({"unused", "TryFinallyCanBeTryWithResources"})
public class SafetyWebView extends WebView {

    private ProgressBar mProgressBar;

    public SafetyWebView(Context context) {
        this(context, null);
    }

    public SafetyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initProgressBar(context);
        // A later setWebViewClient or setWebChromeClient call replaces these clients, dropping the
        // filtering or the bar updates.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is reloaded in this same view, and returning true tells WebView
                // the load was handled, so no external app is opened.
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only resources under the app's own path are loaded; everything else gets an empty response
                if (!url.startsWith("http://resources.example/static/")) {
                    LogUtil.e("拦截资源：" + url);
                    String css = "";
                    // A zero-byte body labelled text/css is returned whatever type was requested,
                    // so the page receives an empty resource.
                    return new WebResourceResponse("text/css", "UTF-8", new ByteArrayInputStream(css.getBytes()));
                }
                // Matching URLs fall through to the default behaviour, which lets WebView fetch
                // them normally.
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

    private void initProgressBar(Context context) {
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Two dp tall, placed at x 0, y 0 across the full width, on top of the page content.
        mProgressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(2), 0, 0));
        mProgressBar.setMax(100);
        super.addView(mProgressBar);
        super.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; a later load reporting less than 100 shows it again
                // before setting the value.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(GONE);
                } else {
                    if (mProgressBar.getVisibility() == GONE) {
                        mProgressBar.setVisibility(VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }


    public void openJavaScript() {
        super.getSettings().setJavaScriptEnabled(true);
    }
}
