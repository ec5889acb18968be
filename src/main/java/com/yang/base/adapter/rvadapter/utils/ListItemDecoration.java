/*
 * Item decoration for linear lists that leaves a fixed gap after each item and paints it in one
 * color, below items in vertical lists and to the right of them in horizontal ones. getItemOffsets
 * and onDraw share hasDivider and isVertical, so the space reserved and the strip painted always
 * agree. By default the last item gets no gap.
 */
package com.yang.base.adapter.rvadapter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.yang.base.R;

/**
 * 线性列表分割线：条目之间留出指定dp高度（横向列表为宽度）并填充颜色
 */
public class ListItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSize;
    /**
     * 最后一个条目之后是否也留出分割线
     */
    private final boolean mShowLast;

    public ListItemDecoration(Context context) {
        // Defaults: a 1dp line in R.color.line_gray, with no divider after the last item.
        this(context, 1, R.color.line_gray);
    }

    public ListItemDecoration(Context context, float dp, int colorRes) {
        this(context, dp, colorRes, false);
    }

    public ListItemDecoration(Context context, float dp, int colorRes, boolean showLast) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        // At least one pixel, so a thin value such as 0.3dp on a screen where it rounds to 0 still
        // shows a line.
        mSize = Math.max(1, Math.round(px));
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
        mShowLast = showLast;
    }

    private boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager that is not a LinearLayoutManager or a subclass of it is handled as
        // vertical.
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private boolean hasDivider(View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position and gets neither space nor a line.
        if (position == RecyclerView.NO_POSITION) return false;
        // With 5 items and showLast false, positions 0 to 3 get a divider and position 4 does not.
        return mShowLast || position < state.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (isVertical(parent)) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent, state)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (vertical) {
                // Starts just below the child's bottom margin and follows translationY, so the
                // line moves with the item during animations.
                int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(child.getLeft(), top, child.getRight(), top + mSize, mPaint);
            } else {
                // Same as the vertical case, along the x axis.
                int left = child.getRight() + lp.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, child.getTop(), left + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
