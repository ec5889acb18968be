/*
 * Butter Knife binding for FillInWaybillActivity. The one-argument constructor searches the
 * activity's decor view, looks up the three required views by id, and assigns them to the
 * activity's fields; Butter Knife's findRequiredViewAsType throws if a view is missing or of the
 * wrong type. unbind clears those fields and the target, and a second call throws
 * IllegalStateException.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class FillInWaybillActivity_ViewBinding implements Unbinder {
  private FillInWaybillActivity target;

  @UiThread
  public FillInWaybillActivity_ViewBinding(FillInWaybillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillInWaybillActivity_ViewBinding(FillInWaybillActivity target, View source) {
    this.target = target;

    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'mOrderNumber'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'mCompany'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'mNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillInWaybillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderNumber = null;
    target.mCompany = null;
    target.mNumber = null;
  }
}
