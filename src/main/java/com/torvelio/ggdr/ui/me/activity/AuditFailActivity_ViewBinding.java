/*
 * Connects AuditFailActivity's layout to its text field and click handler. The constructor finds
 * the content text view and the two clickable views inside the source view. It assigns the text
 * view to the activity and routes clicks on both clickable views to target.onClick. unbind later
 * undoes every one of these steps.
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

public class AuditFailActivity_ViewBinding implements Unbinder {
  private AuditFailActivity target;

  private View view2131231297;

  private View view2131230898;

  @UiThread
  public AuditFailActivity_ViewBinding(AuditFailActivity target) {
    // With no explicit source, lookups search the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditFailActivity_ViewBinding(final AuditFailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_audit_content = Utils.findRequiredViewAsType(source, R.id.tv_audit_content, "field 'tv_audit_content'", TextView.class);
    // The clickable views are kept in fields only so that unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.btn_as, "method 'onClick'");
    view2131230898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audit_back, "method 'onClick'");
    view2131231297 = view;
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
    AuditFailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_audit_content = null;

    view2131230898.setOnClickListener(null);
    view2131230898 = null;
    view2131231297.setOnClickListener(null);
    view2131231297 = null;
  }
}
