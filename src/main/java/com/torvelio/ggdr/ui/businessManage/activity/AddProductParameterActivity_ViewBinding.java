/*
 * Binds the activity's mRecyclerView to the view with id recyclerView and clears it again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class AddProductParameterActivity_ViewBinding implements Unbinder {
  private AddProductParameterActivity target;

  @UiThread
  public AddProductParameterActivity_ViewBinding(AddProductParameterActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddProductParameterActivity_ViewBinding(AddProductParameterActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddProductParameterActivity target = this.target;
    // target is nulled on the first call, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
