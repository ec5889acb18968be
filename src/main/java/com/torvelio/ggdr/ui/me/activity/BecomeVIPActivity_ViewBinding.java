/*
 * Wires BecomeVIPActivity's views and clicks for ButterKnife. The constructor finds the
 * RecyclerView and price label, stores them in the activity's fields, and routes both clickable
 * views to target.onClick through debouncing listeners. It keeps those two views so unbind can
 * detach them. unbind works once and throws if called again.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class BecomeVIPActivity_ViewBinding implements Unbinder {
  private BecomeVIPActivity target;

  private View view2131230761;

  private View view2131230765;

  @UiThread
  public BecomeVIPActivity_ViewBinding(BecomeVIPActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeVIPActivity_ViewBinding(final BecomeVIPActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.act_become_vip_rv = Utils.findRequiredViewAsType(source, R.id.act_become_vip_rv, "field 'act_become_vip_rv'", RecyclerView.class);
    target.act_become_vip_price_text = Utils.findRequiredViewAsType(source, R.id.act_become_vip_price_text, "field 'act_become_vip_price_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_become_vip_confirm_payment, "method 'onClick'");
    view2131230761 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_become_vip_url, "method 'onClick'");
    view2131230765 = view;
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
    BecomeVIPActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_become_vip_rv = null;
    target.act_become_vip_price_text = null;

    // Listeners are removed so the retained views no longer point back to the activity.
    view2131230761.setOnClickListener(null);
    view2131230761 = null;
    view2131230765.setOnClickListener(null);
    view2131230765 = null;
  }
}
