/*
 * Connects MyWalletActivity's balance field to its view. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches the given root; either fails if the id
 * is missing or is of the wrong type. unbind nulls the field and drops the target, and a second
 * call throws IllegalStateException.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
        this.target = target;

        target.tvMyWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_wallet_balance, "field 'tvMyWalletBalance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMyWalletBalance = null;
    }
}
