/*
 * Connects a LoginPwdFragment to its mobile and password EditText fields when constructed, and
 * clears both in unbind so the fragment stops holding those views.
 */
package com.torvelio.ggdr.ui.login.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class LoginPwdFragment_ViewBinding implements Unbinder {
  private LoginPwdFragment target;

  @UiThread
  public LoginPwdFragment_ViewBinding(LoginPwdFragment target, View source) {
    this.target = target;

    // Lookup throws an exception naming the field if the id is missing from source or is not an
    // EditText.
    target.frg_login_pwd_edt_mobile = Utils.findRequiredViewAsType(source, R.id.frg_login_pwd_edt_mobile, "field 'frg_login_pwd_edt_mobile'", EditText.class);
    target.frg_login_pwd_edt_pwd = Utils.findRequiredViewAsType(source, R.id.frg_login_pwd_edt_pwd, "field 'frg_login_pwd_edt_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_login_pwd_edt_mobile = null;
    target.frg_login_pwd_edt_pwd = null;
  }
}
