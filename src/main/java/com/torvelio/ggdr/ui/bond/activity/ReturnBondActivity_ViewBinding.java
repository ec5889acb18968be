/*
 * Attaches ReturnBondActivity's layout to the activity: eleven views are looked up and assigned to
 * fields on target, and four of them get listeners that call target.setOnClick, which chooses its
 * action by view id. Those four clickable views are also kept here so unbind can detach their
 * listeners. unbind must follow the constructor exactly once; it nulls each field it set and
 * removes each listener.
 */
package com.torvelio.ggdr.ui.bond.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ReturnBondActivity_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; if it is already null, unbind throws instead of clearing a
   * second time.
   */
  private ReturnBondActivity target;

  /**
   * Keeps the liner_Refundreason_Lin view so its listener can be removed in unbind; the next three
   * view fields do the same for tv_pf_bank_null, liner_bankcard_lin and Determine_btn.
   */
  private View view2131231411;

  private View view2131232026;

  private View view2131231412;

  private View view2131230726;

  @UiThread
  public ReturnBondActivity_ViewBinding(ReturnBondActivity target) {
    // Searches from the window decor view, which needs setContentView to have run first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnBondActivity_ViewBinding(final ReturnBondActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes this throw, and the error names
    // mRefundreason.
    target.mRefundreason = Utils.findRequiredViewAsType(source, R.id.tv_Refundreason, "field 'mRefundreason'", TextView.class);
    // This view is both a field and a click source, so findRequiredView is followed by castView on
    // the same reference.
    view = Utils.findRequiredView(source, R.id.liner_Refundreason_Lin, "field 'mRefundreasonLin' and method 'setOnClick'");
    target.mRefundreasonLin = Utils.castView(view, R.id.liner_Refundreason_Lin, "field 'mRefundreasonLin'", LinearLayout.class);
    view2131231411 = view;
    // Debouncing ignores a click that arrives before the previous click has finished dispatching,
    // so a fast double tap cannot open the reason dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.act_return_bond_name = Utils.findRequiredViewAsType(source, R.id.act_return_bond_name, "field 'act_return_bond_name'", TextView.class);
    target.act_return_bond_grade = Utils.findRequiredViewAsType(source, R.id.act_return_bond_grade, "field 'act_return_bond_grade'", TextView.class);
    target.act_return_bond_amount = Utils.findRequiredViewAsType(source, R.id.act_return_bond_amount, "field 'act_return_bond_amount'", TextView.class);
    target.act_return_bond_account_number = Utils.findRequiredViewAsType(source, R.id.act_return_bond_account_number, "field 'act_return_bond_account_number'", TextView.class);
    target.tv_Bank = Utils.findRequiredViewAsType(source, R.id.tv_Bank, "field 'tv_Bank'", TextView.class);
    target.tv_Bankid = Utils.findRequiredViewAsType(source, R.id.tv_Bankid, "field 'tv_Bankid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pf_bank_null, "field 'tv_pf_bank_null' and method 'setOnClick'");
    target.tv_pf_bank_null = Utils.castView(view, R.id.tv_pf_bank_null, "field 'tv_pf_bank_null'", TextView.class);
    view2131232026 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_bankcard_lin, "field 'liner_bankcard_lin' and method 'setOnClick'");
    target.liner_bankcard_lin = Utils.castView(view, R.id.liner_bankcard_lin, "field 'liner_bankcard_lin'", LinearLayout.class);
    view2131231412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.act_return_bond_reason = Utils.findRequiredViewAsType(source, R.id.act_return_bond_reason, "field 'act_return_bond_reason'", EditText.class);
    // Determine_btn has no field on target; it is reached only through setOnClick and through
    // view2131230726 for unbind.
    view = Utils.findRequiredView(source, R.id.Determine_btn, "method 'setOnClick'");
    view2131230726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnBondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.mRefundreason = null;
    target.mRefundreasonLin = null;
    target.act_return_bond_name = null;
    target.act_return_bond_grade = null;
    target.act_return_bond_amount = null;
    target.act_return_bond_account_number = null;
    target.tv_Bank = null;
    target.tv_Bankid = null;
    target.tv_pf_bank_null = null;
    target.liner_bankcard_lin = null;
    target.act_return_bond_reason = null;

    // The listeners capture target, so detaching them drops the last references these views hold
    // to the activity.
    view2131231411.setOnClickListener(null);
    view2131231411 = null;
    view2131232026.setOnClickListener(null);
    view2131232026 = null;
    view2131231412.setOnClickListener(null);
    view2131231412 = null;
    view2131230726.setOnClickListener(null);
    view2131230726 = null;
  }
}
