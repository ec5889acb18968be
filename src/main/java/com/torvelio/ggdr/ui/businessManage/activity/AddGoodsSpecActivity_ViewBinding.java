/*
 * Butter Knife view binding for AddGoodsSpecActivity. Its constructor looks up the name field,
 * model label and RecyclerView by id and assigns them into the activity's fields; unbind clears
 * them.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class AddGoodsSpecActivity_ViewBinding implements Unbinder {
  private AddGoodsSpecActivity target;

  @UiThread
  public AddGoodsSpecActivity_ViewBinding(AddGoodsSpecActivity target) {
    // The window's decor view is used as the root, so the ids are searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddGoodsSpecActivity_ViewBinding(AddGoodsSpecActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name appears in that error.
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.edit_goods_name, "field 'mGoodsName'", EditText.class);
    target.mGoodsModel = Utils.findRequiredViewAsType(source, R.id.txt_goods_model, "field 'mGoodsModel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGoodsSpecActivity target = this.target;
    // The target is nulled below, so a second unbind fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsName = null;
    target.mGoodsModel = null;
    target.mRecyclerView = null;
  }
}
