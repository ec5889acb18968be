/*
 * Detects a right swipe that starts at the left screen edge and calls OnFinishListener.onFinish
 * when the finger lifts. The owner must pass every touch event to handleTouchEvent. A down press
 * records the start point and arms tracking, and the up event decides whether the swipe counts.
 */
package com.yang.base.swipeBack;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * 右划返回：从屏幕左边缘按下并向右划过一段距离后抬起，调用OnFinishListener.onFinish
 */
public class SwipeBackUtil {
    private OnFinishListener mListener;
    private final float mEdgeSize;
    private final float mFinishDistance;
    private boolean mTracking;
    private float mDownX;
    private float mDownY;

    public SwipeBackUtil(OnFinishListener listener) {
        this.mListener = listener;
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The edge strip is 24dp measured with the system display metrics; at density 3 this is
        // 72px.
        mEdgeSize = 24 * metrics.density;
        // A quarter of the screen width, e.g. 270px on a 1080px-wide display.
        mFinishDistance = metrics.widthPixels / 4f;
    }

    public void handleTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the edge strip arms tracking.
                mTracking = ev.getX() <= mEdgeSize;
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - mDownX;
                // The swipe counts only if it is armed, goes at least the finish distance to the
                // right, and moves further sideways than up or down. On a 1080px screen, dx 300
                // with dy 100 passes, but dx 300 with dy 320 does not.
                if (mTracking && dx >= mFinishDistance && dx > Math.abs(ev.getY() - mDownY) && mListener != null) {
                    mListener.onFinish();
                }
                mTracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            // A second finger or a cancel disarms the gesture until the next down press.
            case MotionEvent.ACTION_POINTER_DOWN:
                mTracking = false;
                break;
        }
    }

    /**
     * Afterwards swipes are still tracked but never reported.
     */
    public void removeListener() {
        mListener = null;
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
