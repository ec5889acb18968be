/*
 * Reads the screen size and converts dp to pixels using the display metrics of the given Context's
 * resources.
 */
package com.yang.base.utils;

import android.content.Context;

/**
 * 屏幕尺寸与dp换算（按传入的Context）
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, int dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
