/*
 * Finds the detail fragment's description text view, intro-image list and recommended-items grid
 * in the given root view and assigns them to its fields; unbind sets all three back to null.
 */
package com.torvelio.ggdr.ui.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

/**
 * Description: 详情
 */
public class DetailsMerchandiseFragment_ViewBinding implements Unbinder {
    /**
     * Reference kept so unbind can clear the fields; it is null once unbind has run.
     */
    private DetailsMerchandiseFragment target;

    @UiThread
    public DetailsMerchandiseFragment_ViewBinding(DetailsMerchandiseFragment target, View source) {
        this.target = target;
        target.txt_details_merchandise = Utils.findRequiredViewAsType(source, R.id.txt_details_merchandise, "field 'txt_details_merchandise'", TextView.class);
        target.rv_details_merchandise = Utils.findRequiredViewAsType(source, R.id.rv_details_merchandise, "field 'rv_details_merchandise'", RecyclerView.class);
        target.view_pager_commodity_rv = Utils.findRequiredViewAsType(source, R.id.view_pager_commodity_rv, "field 'view_pager_commodity_rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DetailsMerchandiseFragment target = this.target;
        // The first unbind nulls target, so calling unbind again throws IllegalStateException
        // instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.txt_details_merchandise = null;
        target.rv_details_merchandise = null;
        target.view_pager_commodity_rv = null;
    }
}
