/*
 * Factory for RecyclerView dividers backed by ListItemDecoration.
 */
package com.yang.base.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;

/**
 * 列表分割线
 */
public final class ListDivider {

    private ListDivider() {
    }

    /**
     * 最后一条之后也带分割线
     */
    public static RecyclerView.ItemDecoration getLast(Context context, int dp, int colorRes) {
        // dp and colorRes are handed on unchanged, with true as the last argument.
        return new ListItemDecoration(context, dp, colorRes, true);
    }
}
