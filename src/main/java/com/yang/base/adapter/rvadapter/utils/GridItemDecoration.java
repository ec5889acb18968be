/*
 * Item decoration that leaves equal gaps between columns and between rows of a grid, with none on
 * the outer edges, and paints the gaps in one color. getItemOffsets gets each item's column, and
 * whether it is in the first row, from the layout manager, then splits the gap between neighbors.
 * onDraw fills whatever lies between each child and its decorated bounds. Any other layout manager
 * is handled as a single column.
 */
package com.yang.base.adapter.rvadapter.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间留出指定dp并填充颜色，外沿不留
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSpace;
    /**
     * Reused by onDraw so that no Rect is allocated per child per frame.
     */
    private final Rect mBounds = new Rect();

    public GridItemDecoration(Context context, float dp, int colorRes) {
        // The dp value is converted to whole pixels once, here.
        mSpace = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        // Defaults for layout managers that are neither grid kind: one column, and only position 0
        // is in the first row.
        int spanCount = 1;
        int column = 0;
        boolean firstRow = position < spanCount;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            // Span index and span group index take span sizes into account, so a wide item's
            // column and row come out right.
            column = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
            firstRow = glm.getSpanSizeLookup().getSpanGroupIndex(position, spanCount) == 0;
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            firstRow = position < spanCount;
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each item takes column*space/spanCount on the left and the rest on the right, so two
        // neighbors always add up to one gap. With space 10 and 3 columns, column 0 gets 0 and 7,
        // column 1 gets 3 and 4, column 2 gets 6 and 0: both inner gaps are 10 and both outer
        // edges are 0.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        // Rows are separated only by a top offset, so the first row and the bottom edge get none.
        outRect.top = firstRow ? 0 : mSpace;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds include offsets and margins, so the four rects cover exactly the space
            // around the child.
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            c.drawRect(mBounds.left, mBounds.top, child.getLeft(), mBounds.bottom, mPaint);
            c.drawRect(child.getRight(), mBounds.top, mBounds.right, mBounds.bottom, mPaint);
            c.drawRect(child.getLeft(), mBounds.top, child.getRight(), child.getTop(), mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), mBounds.bottom, mPaint);
        }
    }
}
