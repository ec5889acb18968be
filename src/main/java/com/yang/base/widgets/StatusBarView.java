/*
 * An empty View whose height is the status bar height from SystemUtil, used to pad the top of
 * full-screen layouts.
 */
package com.yang.base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.yang.base.utils.system.SystemUtil;

/**
 * 占位状态栏高度的View，沉浸式页面顶部用它垫出状态栏
 */
public class StatusBarView extends View {

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec as usual; the height spec is ignored in favour of the
        // status bar height.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), SystemUtil.getStatusBarHeight());
    }
}
