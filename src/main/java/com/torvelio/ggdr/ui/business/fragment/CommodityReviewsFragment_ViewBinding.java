/*
 * Finds the reviews fragment's filter-tab grid and recommended-items list in the given root view
 * and assigns them to its fields; unbind sets both fields back to null.
 */
package com.torvelio.ggdr.ui.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.GridViewScroll;

/**
 * Description: 商品评论
 */
public class CommodityReviewsFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards.
     */
    private CommodityReviewsFragment target;

    @UiThread
    public CommodityReviewsFragment_ViewBinding(CommodityReviewsFragment target, View source) {
        this.target = target;
        target.gv_commodity_reviews = Utils.findRequiredViewAsType(source, R.id.gv_commodity_reviews, "field 'gv_commodity_reviews'", GridViewScroll.class);
        target.view_pager_commodity_rv = Utils.findRequiredViewAsType(source, R.id.view_pager_commodity_rv, "field 'view_pager_commodity_rv'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityReviewsFragment target = this.target;
        // Because the first unbind nulls target, a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.gv_commodity_reviews = null;
        target.view_pager_commodity_rv = null;

    }
}
