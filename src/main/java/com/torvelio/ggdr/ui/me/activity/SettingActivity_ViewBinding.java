/*
 * Connects SettingActivity's two password-state labels to their views and clears them again. The
 * one-argument constructor searches from the window's decor view. findRequiredViewAsType fails if
 * an id is missing or the view is of another type.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvSettingLoginPasswordState = Utils.findRequiredViewAsType(source, R.id.tv_setting_login_password_state, "field 'tvSettingLoginPasswordState'", TextView.class);
    target.tvSettingPayPasswordState = Utils.findRequiredViewAsType(source, R.id.tv_setting_pay_password_state, "field 'tvSettingPayPasswordState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSettingLoginPasswordState = null;
    target.tvSettingPayPasswordState = null;
  }
}
