/*
 * Looks up the login screen's tab strip and view pager by id under a root view and assigns them to
 * the activity's fields. unbind later clears those fields and the stored activity, and it can run
 * only once per binding.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.yang.base.tablayout.SlidingTabLayout;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // With no root given, the search starts at the window's decor view, so both views must
        // already be attached to the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Fails at once if either id is absent or the view has a different type.
        target.act_login_tab_layout = Utils.findRequiredViewAsType(source, R.id.act_login_tab_layout, "field 'act_login_tab_layout'", SlidingTabLayout.class);
        target.act_login_vp = Utils.findRequiredViewAsType(source, R.id.act_login_vp, "field 'act_login_vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind call finds the target already nulled and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.act_login_tab_layout = null;
        target.act_login_vp = null;
    }
}
