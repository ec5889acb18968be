/*
 * Converts dp to whole pixels using the system display density, so no Context is needed.
 */
package com.yang.base.utils.system;

import android.content.res.Resources;

/**
 * dp与px换算
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
