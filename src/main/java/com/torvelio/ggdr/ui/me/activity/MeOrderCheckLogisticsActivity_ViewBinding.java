/*
 * Connects a MeOrderCheckLogisticsActivity to its five views: one RecyclerView, three TextViews
 * and one ImageView. Each is found by id in the source view and cast to the field's type. unbind
 * clears all five fields and refuses to run twice.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class MeOrderCheckLogisticsActivity_ViewBinding implements Unbinder {
  private MeOrderCheckLogisticsActivity target;

  @UiThread
  public MeOrderCheckLogisticsActivity_ViewBinding(MeOrderCheckLogisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeOrderCheckLogisticsActivity_ViewBinding(MeOrderCheckLogisticsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when an id is missing or the
    // view has another type, so the layout must contain all five ids with matching view types.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.check_logistics_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.check_logistics_type, "field 'tv_type'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.check_logistics_name, "field 'tv_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.check_logistics_code, "field 'tv_code'", TextView.class);
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.check_logistics_image, "field 'iv_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the target into a local before nulling the field lets the view fields still be
    // cleared after this binding drops its reference.
    MeOrderCheckLogisticsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_type = null;
    target.tv_name = null;
    target.tv_code = null;
    target.iv_image = null;
  }
}
