/*
 * Binds the three @BindView fields of LoginMobileFragment to views found in the given source view,
 * and clears them again. The constructor looks up each id and casts it to EditText or TextView,
 * failing if a view is missing or of another type. unbind may be called only once: it drops the
 * target reference and nulls the fields, and a second call throws IllegalStateException.
 */
package com.torvelio.ggdr.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class LoginMobileFragment_ViewBinding implements Unbinder {
  private LoginMobileFragment target;

  @UiThread
  public LoginMobileFragment_ViewBinding(LoginMobileFragment target, View source) {
    this.target = target;

    target.frg_login_mobile_edt_mobile = Utils.findRequiredViewAsType(source, R.id.frg_login_mobile_edt_mobile, "field 'frg_login_mobile_edt_mobile'", EditText.class);
    target.frg_login_mobile_edt_code = Utils.findRequiredViewAsType(source, R.id.frg_login_mobile_edt_code, "field 'frg_login_mobile_edt_code'", EditText.class);
    target.frg_login_mobile_get_code = Utils.findRequiredViewAsType(source, R.id.frg_login_mobile_get_code, "field 'frg_login_mobile_get_code'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginMobileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_login_mobile_edt_mobile = null;
    target.frg_login_mobile_edt_code = null;
    target.frg_login_mobile_get_code = null;
  }
}
