/*
 * Connects the registration screen's widgets to the fields of a RegisterActivity, and clears them
 * on unbind. The constructor fills the mobile, code, get-code, both password inputs and the
 * agreement checkbox from the given root view, each checked for presence and type. unbind nulls
 * the same fields so the activity drops its views, and it can run only once because the target
 * reference is cleared first.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Uses the window decor view as the search root, so setContentView must already have run
        // when this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when its id is missing from the
        // layout or its view has a different class; e.g. act_register_checkbox must be a CheckBox.
        target.act_register_mobile = Utils.findRequiredViewAsType(source, R.id.act_register_mobile, "field 'act_register_mobile'", EditText.class);
        target.act_register_code = Utils.findRequiredViewAsType(source, R.id.act_register_code, "field 'act_register_code'", EditText.class);
        target.act_register_get_code = Utils.findRequiredViewAsType(source, R.id.act_register_get_code, "field 'act_register_get_code'", TextView.class);
        target.act_register_pwd = Utils.findRequiredViewAsType(source, R.id.act_register_pwd, "field 'act_register_pwd'", EditText.class);
        target.act_register_once_pwd = Utils.findRequiredViewAsType(source, R.id.act_register_once_pwd, "field 'act_register_once_pwd'", EditText.class);
        target.act_register_checkbox = Utils.findRequiredViewAsType(source, R.id.act_register_checkbox, "field 'act_register_checkbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields nulled here must match the set filled in the constructor, or a view stays
        // referenced after unbinding.
        target.act_register_mobile = null;
        target.act_register_code = null;
        target.act_register_get_code = null;
        target.act_register_pwd = null;
        target.act_register_once_pwd = null;
        target.act_register_checkbox = null;
    }
}
