/*
 * Connects the password-reset screen's widgets to the fields of a ForgetPwdActivity and later
 * detaches them. The constructor looks up each required view by id and stores it on the target,
 * and unbind nulls those same fields so the activity no longer holds its views. Binding happens
 * once per instance, and unbind may be called only once.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {

    private ForgetPwdActivity target;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // Binds against the activity's window decor view, so the ids must be present in the
        // content the activity has already set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field when the id is absent or
        // the view is not an EditText.
        target.act_forget_pwd_mobile = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_mobile, "field 'act_forget_pwd_mobile'", EditText.class);
        target.act_forget_pwd_code = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_code, "field 'act_forget_pwd_code'", EditText.class);
        target.act_forget_pwd_get_code = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_get_code, "field 'act_forget_pwd_get_code'", TextView.class);
        target.act_forget_pwd_pwd = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_pwd, "field 'act_forget_pwd_pwd'", EditText.class);
        target.act_forget_pwd_once_pwd = Utils.findRequiredViewAsType(source, R.id.act_forget_pwd_once_pwd, "field 'act_forget_pwd_once_pwd'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling fields makes a second unbind hit the exception above.
        this.target = null;

        target.act_forget_pwd_mobile = null;
        target.act_forget_pwd_code = null;
        target.act_forget_pwd_get_code = null;
        target.act_forget_pwd_pwd = null;
        target.act_forget_pwd_once_pwd = null;
    }
}
