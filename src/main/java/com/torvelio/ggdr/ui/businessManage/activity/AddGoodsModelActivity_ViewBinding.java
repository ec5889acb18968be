/*
 * Connects AddGoodsModelActivity's single name field to its layout view and clears it again in
 * unbind, which throws if called a second time.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class AddGoodsModelActivity_ViewBinding implements Unbinder {
    private AddGoodsModelActivity target;

    @UiThread
    public AddGoodsModelActivity_ViewBinding(AddGoodsModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsModelActivity_ViewBinding(AddGoodsModelActivity target, View source) {
        this.target = target;

        // Fails with the quoted field name if edit_goods_name is missing or is not an EditText.
        target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.edit_goods_name, "field 'mGoodsName'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGoodsModelActivity target = this.target;
        // Guards against a second unbind once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoodsName = null;
    }
}
