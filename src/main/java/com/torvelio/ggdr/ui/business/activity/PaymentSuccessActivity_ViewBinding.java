/*
 * Wires PaymentSuccessActivity's grid field and its three buttons to the layout through
 * ButterKnife. Each button gets a debouncing listener that forwards to the activity's OnClick.
 * unbind detaches the listeners and clears the field exactly once.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class PaymentSuccessActivity_ViewBinding implements Unbinder {
  private PaymentSuccessActivity target;

  /**
   * Kept only so unbind can reach the same three views and clear their listeners.
   */
  private View view2131231901;

  private View view2131231917;

  private View view2131231833;

  @UiThread
  public PaymentSuccessActivity_ViewBinding(PaymentSuccessActivity target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessActivity_ViewBinding(final PaymentSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if check_order_rv is missing from the layout.
    target.check_order_rv = Utils.findRequiredViewAsType(source, R.id.check_order_rv, "field 'check_order_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_order, "method 'OnClick'");
    view2131231901 = view;
    // Debouncing filters rapid repeated clicks before they reach OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_browse, "method 'OnClick'");
    view2131231917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_return, "method 'OnClick'");
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessActivity target = this.target;
    // Guards against a double unbind, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_order_rv = null;

    // The listeners are removed so the views stop referencing the activity those listeners
    // capture.
    view2131231901.setOnClickListener(null);
    view2131231901 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
  }
}
