/*
 * Connects SelectAddressActivity's five view fields to the views with matching ids, and clears
 * them again. The one-argument constructor searches the window's decor view. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.widget.SideBar;

public class SelectAddressActivity_ViewBinding implements Unbinder {
    private SelectAddressActivity target;

    @UiThread
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectAddressActivity_ViewBinding(SelectAddressActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field when the id is absent or the
        // view has a different type, so a layout change shows up at bind time.
        target.etSelectAddressSearch = Utils.findRequiredViewAsType(source, R.id.et_select_address_search, "field 'etSelectAddressSearch'", EditText.class);
        target.lvSelectAddress = Utils.findRequiredViewAsType(source, R.id.lv_select_address, "field 'lvSelectAddress'", ListView.class);
        target.sbSelectAddress = Utils.findRequiredViewAsType(source, R.id.sb_select_address, "field 'sbSelectAddress'", SideBar.class);
        target.fl_select_address = Utils.findRequiredViewAsType(source, R.id.fl_select_address, "field 'fl_select_address'", FrameLayout.class);
        target.lvSelectAddressSearch = Utils.findRequiredViewAsType(source, R.id.lv_select_address_search, "field 'lvSelectAddressSearch'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target before nulling it, so the fields can still be cleared after the guard
        // has marked the binding as used.
        SelectAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSelectAddressSearch = null;
        target.lvSelectAddress = null;
        target.sbSelectAddress = null;
        target.fl_select_address = null;
        target.lvSelectAddressSearch = null;
    }
}
