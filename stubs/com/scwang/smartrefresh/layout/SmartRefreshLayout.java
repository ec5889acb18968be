// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (not served by any registry): a
// FrameLayout whose content follows a vertical drag. Pulling down while the content is at its top
// refreshes; pulling up while it is at its bottom loads more, until no more data is set.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * No header or footer view is drawn here: the children just shift by half the finger's travel, and
 * a release past 60dp starts a refresh or a load, whereas the library shows its header and footer
 * views during the pull.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener mListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mNoMoreData;
    private boolean mRefreshing;
    private boolean mLoading;

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    @Override
    public void finishRefresh(int delayed, boolean success) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshing = false;
                moveContent(0);
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        runDelayed(new Runnable() {
            @Override
            public void run() {
                mLoading = false;
                mNoMoreData = noMoreData;
                moveContent(0);
            }
        }, delayed);
    }

    private void runDelayed(Runnable action, int delayed) {
        if (delayed > 0) postDelayed(action, delayed);
        else action.run();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = startsDrag(ev.getY() - mDownY);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) mDragging = startsDrag(dy);
                if (mDragging) moveContent((mPullingDown ? Math.max(dy, 0) : Math.min(dy, 0)) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && mOffset >= mTriggerDistance) {
                        mRefreshing = true;
                        moveContent(mTriggerDistance);
                        if (mListener != null) mListener.onRefresh(this);
                    } else if (released && mOffset <= -mTriggerDistance) {
                        mLoading = true;
                        moveContent(-mTriggerDistance);
                        if (mListener != null) mListener.onLoadMore(this);
                    } else {
                        moveContent(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startsDrag(float dy) {
        if (mRefreshing || mLoading || Math.abs(dy) <= mTouchSlop) return false;
        mPullingDown = dy > 0;
        if (mPullingDown) return mEnableRefresh && !canScroll(this, -1);
        // Load-more starts only from a pull past the trigger distance here, whereas the library by
        // default also loads more by itself once the list scrolls to its end.
        return mEnableLoadMore && !mNoMoreData && !canScroll(this, 1);
    }

    /** Whether any visible container inside can still scroll in the direction (-1 up, 1 down); clipped text doesn't count. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE || !(view instanceof ViewGroup)) return false;
        if (view.canScrollVertically(direction)) return true;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (canScroll(group.getChildAt(i), direction)) return true;
        }
        return false;
    }

    private void moveContent(float offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
