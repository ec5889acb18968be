/*
 * Assigns SucApplicationWithdrawalsActivity's amount and bank-name labels from a source view and
 * sets them back to null on unbind. When only the activity is given, the lookup starts at its
 * window's decor view. A missing id or a view of another type makes findRequiredViewAsType fail.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class SucApplicationWithdrawalsActivity_ViewBinding implements Unbinder {
  private SucApplicationWithdrawalsActivity target;

  @UiThread
  public SucApplicationWithdrawalsActivity_ViewBinding(SucApplicationWithdrawalsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SucApplicationWithdrawalsActivity_ViewBinding(SucApplicationWithdrawalsActivity target,
      View source) {
    this.target = target;

    target.tvSucAwMoney = Utils.findRequiredViewAsType(source, R.id.tv_suc_aw_money, "field 'tvSucAwMoney'", TextView.class);
    target.tvSucAwBankName = Utils.findRequiredViewAsType(source, R.id.tv_suc_aw_bank_name, "field 'tvSucAwBankName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SucApplicationWithdrawalsActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSucAwMoney = null;
    target.tvSucAwBankName = null;
  }
}
