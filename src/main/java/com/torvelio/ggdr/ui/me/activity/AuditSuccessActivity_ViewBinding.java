/*
 * Binds AuditSuccessActivity's two buttons to its fields and routes clicks on them and on the back
 * arrow to onViewClicked. Each view is found in the source view and kept in a field of this class.
 * The two buttons are also cast to TextView and assigned to the activity, while the back arrow is
 * wired for clicks only. unbind clears the activity reference, nulls both button fields and
 * detaches every listener.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class AuditSuccessActivity_ViewBinding implements Unbinder {
  private AuditSuccessActivity target;

  private View view2131230898;

  private View view2131230899;

  private View view2131231297;

  @UiThread
  public AuditSuccessActivity_ViewBinding(AuditSuccessActivity target) {
    // The search root is the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditSuccessActivity_ViewBinding(final AuditSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_as, "field 'btn_as' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so a layout that uses another widget type
    // for this id fails at bind time, not on first use.
    target.btn_as = Utils.castView(view, R.id.btn_as, "field 'btn_as'", TextView.class);
    view2131230898 = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_as1, "field 'btn_as1' and method 'onViewClicked'");
    target.btn_as1 = Utils.castView(view, R.id.btn_as1, "field 'btn_as1'", TextView.class);
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audit_back, "method 'onViewClicked'");
    view2131231297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditSuccessActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_as = null;
    target.btn_as1 = null;

    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
  }
}
