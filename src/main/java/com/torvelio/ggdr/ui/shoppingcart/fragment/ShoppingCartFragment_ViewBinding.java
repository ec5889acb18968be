/*
 * Connects ShoppingCartFragment's view fields to views in its layout through ButterKnife. The
 * constructor looks up each view by its R.id inside the source view and stores it in the matching
 * fragment field, and unbind clears those fields again. The constructor is marked to run on the UI
 * thread, and unbind works only once per binding.
 */
package com.torvelio.ggdr.ui.shoppingcart.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; a null value afterwards marks the binding as cleared.
   */
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // Each lookup requires a view under that id of the given class; otherwise ButterKnife throws,
    // naming the field from the quoted description, so a layout lacking any of these nine ids
    // fails at bind time.
    target.tv_shopping_cart_edit = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_edit, "field 'tv_shopping_cart_edit'", TextView.class);
    target.cb_shopping_cart_select_all = Utils.findRequiredViewAsType(source, R.id.cb_shopping_cart_select_all, "field 'cb_shopping_cart_select_all'", CheckBox.class);
    target.tv_shopping_cart_settlement = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_settlement, "field 'tv_shopping_cart_settlement'", TextView.class);
    target.ll_shopping_cart_total = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart_total, "field 'll_shopping_cart_total'", LinearLayout.class);
    target.tv_shopping_cart_total = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_total, "field 'tv_shopping_cart_total'", TextView.class);
    target.shopping_cart_lose_efficacy_rv = Utils.findRequiredViewAsType(source, R.id.shopping_cart_lose_efficacy_rv, "field 'shopping_cart_lose_efficacy_rv'", RecyclerView.class);
    target.tv_shopping_cart_lose_number = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart_lose_number, "field 'tv_shopping_cart_lose_number'", TextView.class);
    target.ll_shopping_cart_lose = Utils.findRequiredViewAsType(source, R.id.ll_shopping_cart_lose, "field 'll_shopping_cart_lose'", LinearLayout.class);
    target.mLinearEmpty = Utils.findRequiredViewAsType(source, R.id.mLinearEmpty, "field 'mLinearEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // A second unbind call finds target already null and throws rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the views, so they are not held after
    // unbinding.
    target.tv_shopping_cart_edit = null;
    target.cb_shopping_cart_select_all = null;
    target.tv_shopping_cart_settlement = null;
    target.ll_shopping_cart_total = null;
    target.tv_shopping_cart_total = null;
    target.shopping_cart_lose_efficacy_rv = null;
    target.tv_shopping_cart_lose_number = null;
    target.ll_shopping_cart_lose = null;
    target.mLinearEmpty = null;
  }
}
