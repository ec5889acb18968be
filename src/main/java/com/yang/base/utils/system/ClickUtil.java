/*
 * Debounces clicks with one static timestamp shared by all callers.
 */
package com.yang.base.utils.system;

import android.os.SystemClock;

/**
 * 防止快速重复点击
 */
public final class ClickUtil {

    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at minus 500 makes the first call pass, since now minus -500 is at least 500.
     */
    private static long sLastClickTime = -MIN_INTERVAL;

    private ClickUtil() {
    }

    /**
     * 距上次有效点击不足500毫秒时返回true，此次点击应忽略
     */
    public static boolean isNoCanClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < MIN_INTERVAL) {
            return true;
        }
        // Only accepted clicks move the window; rejected clicks do not extend it.
        sLastClickTime = now;
        return false;
    }
}
