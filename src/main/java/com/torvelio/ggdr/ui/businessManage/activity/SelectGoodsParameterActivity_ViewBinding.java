/*
 * Binds SelectGoodsParameterActivity's two RecyclerView fields, the main list and the sub list, to
 * their layout views, and nulls them on unbind. The one-argument constructor searches from the
 * window's decor view, and a missing or mistyped view fails with the quoted field name in the
 * message.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class SelectGoodsParameterActivity_ViewBinding implements Unbinder {
  private SelectGoodsParameterActivity target;

  @UiThread
  public SelectGoodsParameterActivity_ViewBinding(SelectGoodsParameterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGoodsParameterActivity_ViewBinding(SelectGoodsParameterActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSubRecyclerView = Utils.findRequiredViewAsType(source, R.id.sub_recyclerView, "field 'mSubRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoodsParameterActivity target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubRecyclerView = null;
  }
}
