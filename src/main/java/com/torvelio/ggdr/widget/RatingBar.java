/*
 * Draws five stars for a score from 0 to 5, painting whole and partial stars in the theme color
 * over gray ones, and, unless turned off, lets a touch set a whole-star score. setStar clamps the
 * value and asks for a redraw, onDraw reads the stored score, and onTouchEvent turns the touch x
 * into a score through setStar.
 */
package com.torvelio.ggdr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.torvelio.ggdr.R;

/**
 * 五星评分：按分数画出实心星（可有半颗），可点击时按触摸位置选择 1~5 星
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;
    /**
     * Current score, kept between 0 and 5 by setStar.
     */
    private float mStar;
    private boolean mClickable = true;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final int mStarSize;
    private final int mStarPadding;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        // The gap between stars is a quarter of the star size, truncated to whole pixels.
        mStarPadding = mStarSize / 4;
    }

    public void setStar(float star) {
        mStar = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    protected float getStar() {
        return mStar;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired width is five stars plus four gaps plus horizontal padding; resolveSize then
        // respects the parent's exact or maximum size.
        int width = STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarPadding + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int full = getResources().getColor(R.color.theme_color);
        int empty = getResources().getColor(R.color.gray2);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarPadding);
            float top = getPaddingTop();
            starPath(left, top);
            mPaint.setColor(empty);
            canvas.drawPath(mPath, mPaint);
            // Share of star i to paint: with a score of 2.5, stars 0 and 1 get 1, star 2 gets 0.5
            // and the rest get 0.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                canvas.save();
                // Clipping to the left part of the star's box paints only that share in the full
                // color over the gray star; save and restore keep the clip from affecting the next
                // star.
                canvas.clipRect(left, top, left + mStarSize * fill, top + mStarSize);
                mPaint.setColor(full);
                canvas.drawPath(mPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float top) {
        mPath.reset();
        float r = mStarSize / 2f;
        float cx = left + r;
        float cy = top + r;
        // Ten points alternate between the outer radius and 0.4 of it, 36 degrees apart, starting
        // straight up at 90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 2 + i * Math.PI / 5;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            // Sine is subtracted because screen y grows downward.
            float y = cy - (float) (radius * Math.sin(angle));
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        mPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled lets the touch pass on to parent views.
        if (!mClickable) {
            return false;
        }
        float x = event.getX() - getPaddingLeft();
        // The score is the number of star slots reached, rounded up. With 14px stars and 3px gaps,
        // x = 20 gives ceil(20/17) = 2. An x at or left of the padding is raised to 1, so the
        // minimum is one star, and setStar caps a large x at 5.
        setStar((float) Math.ceil(Math.max(x, 1) / (mStarSize + mStarPadding)));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // On touch-up the selection counts as a click, so a click listener and the
            // accessibility click event fire.
            performClick();
        }
        // Returning true keeps move events coming, so dragging updates the score live.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
