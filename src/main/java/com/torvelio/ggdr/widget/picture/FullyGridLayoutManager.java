/*
 * Passes span count, orientation and the reverse flag straight to GridLayoutManager and adds no
 * layout behavior of its own.
 */
package com.torvelio.ggdr.widget.picture;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局，高度随内容完整展开（放在滚动布局中使用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
