/*
 * Connects PaymentSuccess1Activity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up the grid and the amount label and attaches one debouncing
 * listener per button, each forwarding to the activity's OnClick. unbind undoes all of it, and it
 * can run only once.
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

public class PaymentSuccess1Activity_ViewBinding implements Unbinder {
  private PaymentSuccess1Activity target;

  /**
   * These three fields keep the clicked views so unbind can detach their listeners; the
   * constructor sets each one.
   */
  private View view2131231901;

  private View view2131231917;

  private View view2131231833;

  @UiThread
  public PaymentSuccess1Activity_ViewBinding(PaymentSuccess1Activity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccess1Activity_ViewBinding(final PaymentSuccess1Activity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw an error naming the quoted field or method if the id is
    // absent from the layout.
    target.check_order_rv = Utils.findRequiredViewAsType(source, R.id.check_order_rv, "field 'check_order_rv'", RecyclerView.class);
    target.tv_check_ok = Utils.findRequiredViewAsType(source, R.id.tv_check_ok, "field 'tv_check_ok'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_order, "method 'OnClick'");
    view2131231901 = view;
    // DebouncingOnClickListener filters rapid repeated clicks across the bound views before they
    // reach OnClick.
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
    PaymentSuccess1Activity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check_order_rv = null;
    target.tv_check_ok = null;

    // Removing the listeners stops these views holding the anonymous listeners that capture the
    // activity.
    view2131231901.setOnClickListener(null);
    view2131231901 = null;
    view2131231917.setOnClickListener(null);
    view2131231917 = null;
    view2131231833.setOnClickListener(null);
    view2131231833 = null;
  }
}
