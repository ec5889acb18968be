/*
 * Looks up nine views of the shop management screen under one root and stores them in the
 * activity's fields, then nulls all of them on unbind. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set; the two-argument one accepts
 * any root.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ShopManageActivity_ViewBinding implements Unbinder {
  private ShopManageActivity target;

  @UiThread
  public ShopManageActivity_ViewBinding(ShopManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManageActivity_ViewBinding(ShopManageActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing or
    // the view has another type, so a layout change and a field change must go together.
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddress'", TextView.class);
    target.mBusinessHours = Utils.findRequiredViewAsType(source, R.id.txt_business_hours, "field 'mBusinessHours'", TextView.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.im_logo, "field 'mLogo'", ImageView.class);
    target.mEditShopName = Utils.findRequiredViewAsType(source, R.id.edit_shop_name, "field 'mEditShopName'", EditText.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    // Bound with TextView.class, unlike the other edit_ ids, so the activity field needs only the
    // TextView type here.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerRy = Utils.findRequiredViewAsType(source, R.id.recyclerView_ry, "field 'mRecyclerRy'", RecyclerView.class);
    target.mEditShopDetails = Utils.findRequiredViewAsType(source, R.id.edit_shop_details, "field 'mEditShopDetails'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind hit the exception above instead of clearing the
    // fields twice.
    this.target = null;

    // Clearing the fields drops the activity's references to these views after unbind.
    target.mAddress = null;
    target.mBusinessHours = null;
    target.mLogo = null;
    target.mEditShopName = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mRecyclerView = null;
    target.mRecyclerRy = null;
    target.mEditShopDetails = null;
  }
}
