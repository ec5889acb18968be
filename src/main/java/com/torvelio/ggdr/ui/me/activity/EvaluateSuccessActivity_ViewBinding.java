/*
 * Binds the recommendation list into the evaluation-success activity. It routes three clickable
 * views (the order button, the continue button and the title bar's back arrow) to the activity's
 * single OnClick handler, which dispatches by view id. Only the list gets a field; the clickables
 * are kept here so unbind can detach them.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class EvaluateSuccessActivity_ViewBinding implements Unbinder {
  private EvaluateSuccessActivity target;

  private View tvCheckOrderView;

  private View tvContinueBrowseView;

  private View titleBarReturnView;

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(EvaluateSuccessActivity target) {
    // Uses the decor view as the root, so title bar views are found too.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateSuccessActivity_ViewBinding(final EvaluateSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.continue_browse_rv = Utils.findRequiredViewAsType(source, R.id.continue_browse_rv, "field 'continue_browse_rv'", RecyclerView.class);
    // Fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.tv_check_order, "method 'OnClick'");
    tvCheckOrderView = view;
    // Debouncing skips a click that arrives while another click from these listeners is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue_browse, "method 'OnClick'");
    tvContinueBrowseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_return, "method 'OnClick'");
    titleBarReturnView = view;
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
    EvaluateSuccessActivity target = this.target;
    // Throws on a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.continue_browse_rv = null;

    // Detaching the listeners releases the activity they capture.
    tvCheckOrderView.setOnClickListener(null);
    tvCheckOrderView = null;
    tvContinueBrowseView.setOnClickListener(null);
    tvContinueBrowseView = null;
    titleBarReturnView.setOnClickListener(null);
    titleBarReturnView = null;
  }
}
