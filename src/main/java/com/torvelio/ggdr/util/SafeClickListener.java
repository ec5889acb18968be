/*
 * Base click listener that forwards a click to safeClick only when at least one second has passed
 * since the last forwarded click. Each instance keeps its own timestamp.
 */
package com.torvelio.ggdr.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：距上次有效点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at minus the delay lets the first click pass even when elapsedRealtime is still
     * small. For example, with now at 500: 500 − (−1000) = 1500, which is at least 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            safeClick(v);
        }
    }

    public abstract void safeClick(View view);
}
