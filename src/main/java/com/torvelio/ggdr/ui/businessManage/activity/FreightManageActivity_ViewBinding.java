/*
 * Connects FreightManageActivity to its layout with ButterKnife. The constructor looks up two
 * check boxes and two text fields by id, stores them on the activity, and wires the submit button
 * to onSubmitClick. unbind reverses this by nulling those fields and detaching the click listener.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class FreightManageActivity_ViewBinding implements Unbinder {
  private FreightManageActivity target;

  private View btnSubmit;

  @UiThread
  public FreightManageActivity_ViewBinding(FreightManageActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreightManageActivity_ViewBinding(final FreightManageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here at bind time rather than later.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'mCheckBox2'", CheckBox.class);
    target.mOrderPrice = Utils.findRequiredViewAsType(source, R.id.edit_order_price, "field 'mOrderPrice'", EditText.class);
    target.mPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mPrice'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitClick'");
    // Kept so unbind can remove the listener.
    btnSubmit = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FreightManageActivity target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mCheckBox2 = null;
    target.mOrderPrice = null;
    target.mPrice = null;

    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
