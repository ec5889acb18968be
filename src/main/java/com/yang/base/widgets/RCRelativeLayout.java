/*
 * A RelativeLayout that clips its children to a rounded rectangle the size of the view. The radius
 * comes from the rc_radius attribute or defaults to 5dp.
 */
package com.yang.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yang.base.R;

/**
 * 按圆角裁剪子控件的RelativeLayout，圆角由rc_radius设置（默认5dp）
 */
public class RCRelativeLayout extends RelativeLayout {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout);
        // The default is 5dp converted by density: 15px at density 3.
        mRadius = a.getDimension(R.styleable.RCRelativeLayout_rc_radius, 5 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The path is rebuilt on every draw so it follows the current size.
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        // Clipping in dispatchDraw affects only the children; the layout's own background is drawn
        // before this point and stays unclipped.
        canvas.clipPath(mPath);
        super.dispatchDraw(canvas);
        // Restoring to the saved count removes the clip for anything drawn afterward.
        canvas.restoreToCount(save);
    }
}
