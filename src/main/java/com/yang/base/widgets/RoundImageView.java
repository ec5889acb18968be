/*
 * An ImageView that clips its image to a rounded rectangle. When no radius is set, the radius is
 * half the shorter side.
 */
package com.yang.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.yang.base.R;

/**
 * 圆角图片；未设置riv_radius时显示为圆形
 */
public class RoundImageView extends AppCompatImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    /**
     * -1 means no radius was given.
     */
    private float mRadius = -1;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        mRadius = a.getDimension(R.styleable.RoundImageView_riv_radius, -1);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        // Without a radius, r is half the shorter side: a 100x100 view becomes a circle and a
        // 200x100 view becomes a pill with radius 50.
        float r = mRadius < 0 ? Math.min(getWidth(), getHeight()) / 2f : mRadius;
        mPath.reset();
        mPath.addRoundRect(mRect, r, r, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mPath);
        // Only the image drawn by super.onDraw is clipped; the background is drawn outside onDraw
        // and keeps square corners.
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
