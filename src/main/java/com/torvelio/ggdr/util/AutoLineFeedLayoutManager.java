/*
 * Lays out every adapter item in rows that wrap. Each child is measured and placed at the current
 * left edge. When a child would cross the right padding, it moves to a new row below the tallest
 * item of the row before. Each onLayoutChildren call makes one pass over all items, from the first
 * to the last.
 */
package com.torvelio.ggdr.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子项从左到右排列，放不下时换行
 */
public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Returned by isAutoMeasureEnabled, so the RecyclerView's own measuring applies only when this
     * is true.
     */
    private boolean isAutoMeasure;

    public AutoLineFeedLayoutManager(Context context, boolean isAutoMeasure) {
        this.isAutoMeasure = isAutoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return isAutoMeasure;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first means each pass re-adds views from scratch instead of duplicating
        // children already attached.
        detachAndScrapAttachedViews(recycler);
        // The right limit sits inside the padding; margins are added to item widths below, so they
        // count toward it.
        int maxWidth = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int itemWidth = width + lp.leftMargin + lp.rightMargin;
            int itemHeight = height + lp.topMargin + lp.bottomMargin;
            // A row wraps only once it already holds an item, so an item wider than the row sits
            // alone on its own line. Example: padding 0, width 300, items 120 wide: the first two
            // go at 0 and 120, and the third would end at 360, past 300, so it starts the next row
            // at 0.
            if (left + itemWidth > maxWidth && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Margins offset the decorated bounds, while left below advances by the full width
            // including margins.
            layoutDecorated(view, left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + width, top + lp.topMargin + height);
            left += itemWidth;
            // Row height is the tallest item in the row, including vertical margins.
            lineHeight = Math.max(lineHeight, itemHeight);
        }
    }
}
