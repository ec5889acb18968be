/*
 * A Dialog base class that sets the subclass's layout in its constructor, so views can be looked
 * up right after super returns. The window defaults to full width, content height and centred.
 * Helper methods change the gravity, the animation, the size as a fraction of the display, and
 * whether the dialog can be cancelled.
 */
package com.yang.base.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.yang.base.R;

/**
 * 弹窗基类：构造时即设置布局（子类由getLayoutResId给出），之后可直接findViewById；
 * 默认居中、宽度铺满、高度自适应
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        // This runs during the superclass constructor, before subclass fields are initialised, so
        // getLayoutResId must not rely on instance state.
        setContentView(getLayoutResId());
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public void setGravity(int gravity) {
        Window window = getWindow();
        if (window != null) window.setGravity(gravity);
    }

    public void setAnimation(int animationStyle) {
        Window window = getWindow();
        if (window != null) window.setWindowAnimations(animationStyle);
    }

    /**
     * 高度为屏幕高度的百分比
     */
    public void setHeightPercent(float percent) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // A fraction of the display height, truncated: 0.5 on a 1920px display gives 960.
        lp.height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * percent);
        window.setAttributes(lp);
    }

    /**
     * 宽度为屏幕宽度的百分比
     */
    public void setWidthPercent(float percent) {
        Window window = getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0.75 on a 1080px display gives 810, replacing the full width set in the constructor.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * percent);
        window.setAttributes(lp);
    }

    /**
     * false时返回键和点击外部都不能关闭
     */
    public void setCanCancel(boolean canCancel) {
        // Sets both flags together: with true the dialog closes on back and on an outside touch.
        setCancelable(canCancel);
        setCanceledOnTouchOutside(canCancel);
    }
}
