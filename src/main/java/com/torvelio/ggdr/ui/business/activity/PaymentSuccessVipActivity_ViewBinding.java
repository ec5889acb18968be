/*
 * Binds PaymentSuccessVipActivity's grid, its amount label and its two buttons through
 * ButterKnife. Both buttons forward through debouncing listeners to the lowercase onClick. unbind
 * reverses every binding and can run only once.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class PaymentSuccessVipActivity_ViewBinding implements Unbinder {
  private PaymentSuccessVipActivity target;

  /**
   * Both view fields exist only so unbind can clear their listeners.
   */
  private View view2131231901;

  private View view2131231833;

  @UiThread
  public PaymentSuccessVipActivity_ViewBinding(PaymentSuccessVipActivity target) {
    // Looks views up under the decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessVipActivity_ViewBinding(final PaymentSuccessVipActivity target, View source) {
    this.target = target;

    View view;
    target.check_order_rv = Utils.findRequiredViewAsType(source, R.id.check_order_rv, "field 'check_order_rv'", RecyclerView.class);
    target.tv_check_ok = Utils.findRequiredViewAsType(source, R.id.tv_check_ok, "field 'tv_check_ok'", TextView.class);
    // The quoted description names onClick and appears in the error if tv_check_order is missing.
    view = Utils.findRequiredView(source, R.id.tv_check_order, "method 'onClick'");
    view2131231901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_return, "method 'onClick'");
    view2131231833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessVipActivity target = this.target;
    // Calling unbind twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_order_rv = null;
    target.tv_check_ok = null;

    // Detaching the listeners drops the views' hold on the activity each listener captures.
    view2131231901.setOnClickListener(null);
    view2131231901 = null;
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
  }
}
