/*
 * Ties SelectServiceTypeActivity's list field to the view with id select_service_type_list, and
 * clears that field again on unbind.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class SelectServiceTypeActivity_ViewBinding implements Unbinder {
    private SelectServiceTypeActivity target;

    @UiThread
    public SelectServiceTypeActivity_ViewBinding(SelectServiceTypeActivity target) {
        // With no root view given, the lookup runs against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectServiceTypeActivity_ViewBinding(SelectServiceTypeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to ListView. It throws if the
        // id is missing from the layout.
        target.select_service_type_list = Utils.findRequiredViewAsType(source, R.id.select_service_type_list, "field 'select_service_type_list'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectServiceTypeActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.select_service_type_list = null;
    }
}
