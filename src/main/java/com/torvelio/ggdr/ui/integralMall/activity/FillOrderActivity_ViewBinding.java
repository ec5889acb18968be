/*
 * Binds the eleven FillOrderActivity views used for the order preview and address display to its
 * fields. The constructor finds each view by id under a root view, checks its type and assigns it.
 * unbind nulls every one of those fields and drops the activity reference.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class FillOrderActivity_ViewBinding implements Unbinder {
  private FillOrderActivity target;

  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target) {
    // Without an explicit root, the lookups search the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillOrderActivity_ViewBinding(FillOrderActivity target, View source) {
    // The target is stored first so that unbind can clear the same activity later.
    this.target = target;

    // Each lookup is required and typed. A missing id or a view of the wrong class fails here, at
    // bind time, rather than later in FillOrderActivity.
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.txt_total_count, "field 'mTotalCount'", TextView.class);
    target.mMineCount = Utils.findRequiredViewAsType(source, R.id.txt_mine_count, "field 'mMineCount'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'mIntegral'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mCount'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mRoundImage = Utils.findRequiredViewAsType(source, R.id.roundImage, "field 'mRoundImage'", ImageView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddress'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'mCompany'", TextView.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'mMobile'", TextView.class);
    target.tv_fill_order_add_address = Utils.findRequiredViewAsType(source, R.id.tv_fill_order_add_address, "field 'tv_fill_order_add_address'", TextView.class);
    target.ll_fill_order_have_address = Utils.findRequiredViewAsType(source, R.id.ll_fill_order_have_address, "field 'll_fill_order_have_address'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillOrderActivity target = this.target;
    // A null target means unbind already ran, and a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial clear leaves this binding
    // marked as unbound.
    this.target = null;

    // Every field set in the constructor is nulled, so the activity keeps no view references after
    // unbinding. A new @BindView field needs a line here and in the constructor.
    target.mTotalCount = null;
    target.mMineCount = null;
    target.mIntegral = null;
    target.mCount = null;
    target.mName = null;
    target.mRoundImage = null;
    target.mAddress = null;
    target.mCompany = null;
    target.mMobile = null;
    target.tv_fill_order_add_address = null;
    target.ll_fill_order_have_address = null;
  }
}
