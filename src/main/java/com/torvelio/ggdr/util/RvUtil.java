/*
 * Configures a RecyclerView nested in a scrolling parent so the parent handles scrolling and the
 * list can't take focus. It also marks the list fixed-size, so adapter changes don't re-measure
 * the view itself.
 */
package com.torvelio.ggdr.util;

import android.support.v7.widget.RecyclerView;

public class RvUtil {

    /**
     * RecyclerView 嵌套在滚动布局中时，交给外层滚动，并不抢焦点
     */
    public static void solveNestQuestion(RecyclerView recyclerView) {
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
    }
}
