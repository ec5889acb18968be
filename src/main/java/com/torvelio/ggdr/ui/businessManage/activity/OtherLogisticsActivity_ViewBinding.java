/*
 * Binds the activity's edit_number view to mNumber when constructed and clears it on unbind. The
 * one-argument constructor resolves views from the window's decor view, so it needs the layout
 * already set.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class OtherLogisticsActivity_ViewBinding implements Unbinder {
    private OtherLogisticsActivity target;

    @UiThread
    public OtherLogisticsActivity_ViewBinding(OtherLogisticsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OtherLogisticsActivity_ViewBinding(OtherLogisticsActivity target, View source) {
        this.target = target;

        // Throws if edit_number is missing or is not an EditText.
        target.mNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'mNumber'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherLogisticsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNumber = null;
    }
}
