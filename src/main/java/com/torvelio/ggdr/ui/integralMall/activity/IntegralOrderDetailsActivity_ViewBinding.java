/*
 * Connects IntegralOrderDetailsActivity's fourteen view fields to views in its layout and releases
 * them again. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one accepts any root, so both paths assign the same fields by resource id. Every
 * lookup is required: a missing id or a view of another class fails, and the quoted field label
 * names the field in the error. unbind detaches the target and then nulls each field.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class IntegralOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the binding has already been
   * released.
   */
  private IntegralOrderDetailsActivity target;

  @UiThread
  public IntegralOrderDetailsActivity_ViewBinding(IntegralOrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralOrderDetailsActivity_ViewBinding(IntegralOrderDetailsActivity target, View source) {
    this.target = target;

    target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'mOrderNumber'", TextView.class);
    target.mGoodsName = Utils.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mGoodsName'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'mIntegral'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mCount'", TextView.class);
    target.mRoundImage = Utils.findRequiredViewAsType(source, R.id.roundImage, "field 'mRoundImage'", ImageView.class);
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'mOrderType'", TextView.class);
    target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.txt_order_content, "field 'mOrderContent'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddress'", TextView.class);
    // The activity's initView calls setOnClickListener on mAgree directly, so this binding must
    // run before initView, or that call would hit a null field.
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.txt_agree, "field 'mAgree'", TextView.class);
    target.mLogistics = Utils.findRequiredViewAsType(source, R.id.txt_logistics, "field 'mLogistics'", TextView.class);
    target.mTotalContent = Utils.findRequiredViewAsType(source, R.id.txt_total_content, "field 'mTotalContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOrderDetailsActivity target = this.target;
    // Unbinding twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDate = null;
    target.mOrderNumber = null;
    target.mGoodsName = null;
    target.mIntegral = null;
    target.mCount = null;
    target.mRoundImage = null;
    target.mOrderType = null;
    target.mOrderContent = null;
    target.mName = null;
    target.mPhone = null;
    target.mAddress = null;
    target.mAgree = null;
    target.mLogistics = null;
    target.mTotalContent = null;
  }
}
