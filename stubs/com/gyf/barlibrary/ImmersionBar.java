// Stand-in for com.gyf.barlibrary.ImmersionBar (the ImmersionBar status bar library, not served by
// any registry): only the members the app calls, acting on the activity window's status bar.
// init() lays the content out under a transparent status bar (the app's title bars hold a
// StatusBarView of the bar's height for that space).
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private Activity mActivity;
    private boolean mDarkFont;
    private float mDarkAlpha;
    private View mStatusBarView;
    private int mNavigationBarColor = -1;
    private boolean mKeyboardEnable;
    private int mKeyboardMode;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /**
     * Dark status bar icons. Where the system cannot darken the icons, the bar colour is darkened
     * by alpha instead so light icons stay readable.
     */
    public ImmersionBar statusBarDarkFont(boolean darkFont, float alpha) {
        mDarkFont = darkFont;
        mDarkAlpha = alpha;
        return this;
    }

    /** Flyme's own icon colour; other systems have no such setting. */
    public ImmersionBar flymeOSStatusBarFontColor(@ColorRes int color) {
        return this;
    }

    /** The bar is transparent already; see init(). */
    public ImmersionBar transparentStatusBar() {
        return this;
    }

    /** The given view is padded by the status bar height, so content under a transparent bar stays below it. */
    public ImmersionBar statusBarView(View view) {
        mStatusBarView = view;
        return this;
    }

    public ImmersionBar navigationBarColor(@ColorRes int color) {
        mNavigationBarColor = color;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable, int softInputMode) {
        mKeyboardEnable = enable;
        mKeyboardMode = softInputMode;
        return this;
    }

    public void init() {
        if (mActivity == null) return;
        Window window = mActivity.getWindow();
        if (mKeyboardEnable) window.setSoftInputMode(mKeyboardMode);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int barColor = Color.TRANSPARENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = mDarkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (mDarkFont) {
            barColor = Color.argb((int) (mDarkAlpha * 255), 0, 0, 0);
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(barColor);
        if (mNavigationBarColor != -1) {
            window.setNavigationBarColor(ContextCompat.getColor(mActivity, mNavigationBarColor));
        }
        if (mStatusBarView != null) {
            int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
            mStatusBarView.setPadding(mStatusBarView.getPaddingLeft(), mStatusBarView.getPaddingTop() + height,
                    mStatusBarView.getPaddingRight(), mStatusBarView.getPaddingBottom());
            // padded once, a later init() leaves it alone
            mStatusBarView = null;
        }
    }

    public void destroy() {
        mActivity = null;
        mStatusBarView = null;
    }
}
