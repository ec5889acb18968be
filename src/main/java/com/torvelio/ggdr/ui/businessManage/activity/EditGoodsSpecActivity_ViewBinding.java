/*
 * Binds the activity's name EditText, model TextView and RecyclerView to the views with ids
 * edit_goods_name, txt_goods_model and recyclerView, and clears them on unbind. The one-argument
 * constructor uses the window's decor view as the search root. The lookups throw when a view is
 * missing or has the wrong type, so the layout must contain all three.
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

public class EditGoodsSpecActivity_ViewBinding implements Unbinder {
  private EditGoodsSpecActivity target;

  @UiThread
  public EditGoodsSpecActivity_ViewBinding(EditGoodsSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditGoodsSpecActivity_ViewBinding(EditGoodsSpecActivity target, View source) {
    this.target = target;

    // The string argument names the field and is used only in the error message if the lookup
    // fails.
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.edit_goods_name, "field 'mGoodsName'", EditText.class);
    target.mGoodsModel = Utils.findRequiredViewAsType(source, R.id.txt_goods_model, "field 'mGoodsModel'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditGoodsSpecActivity target = this.target;
    // Guards against a second unbind, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All three fields are set back to null so the activity stops referring to its views after
    // unbinding.
    target.mGoodsName = null;
    target.mGoodsModel = null;
    target.mRecyclerView = null;
  }
}
