/*
 * Binds the views of OrderDetailsActivity's layout to its fields and clears them again. The
 * one-argument constructor searches the window's decor view, so it has to run after the activity's
 * content view is set; the two-argument form searches any given root. Each lookup uses
 * findRequiredViewAsType, which throws if an id is missing or the view has another type, so the
 * layout and the field types must agree. unbind nulls every field and the target, and a second
 * call throws.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks that the bindings have already been
   * cleared.
   */
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // The decor view is the root of the whole window, so every view in the activity's layout can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    // The quoted field name only feeds the exception message raised when the id is absent or the
    // view has the wrong type.
    target.mOrderType = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'mOrderType'", TextView.class);
    target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.txt_order_content, "field 'mOrderContent'", TextView.class);
    target.mRefundTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_refund_total_price, "field 'mRefundTotalPrice'", TextView.class);
    target.mRefundTotalPriceTwo = Utils.findRequiredViewAsType(source, R.id.txt_refund_total_price_two, "field 'mRefundTotalPriceTwo'", TextView.class);
    target.mRefundPriceTwo = Utils.findRequiredViewAsType(source, R.id.txt_refund_price_two, "field 'mRefundPriceTwo'", TextView.class);
    target.mRefundPrice = Utils.findRequiredViewAsType(source, R.id.txt_refund_price, "field 'mRefundPrice'", TextView.class);
    target.mGoodsState = Utils.findRequiredViewAsType(source, R.id.txt_goods_state, "field 'mGoodsState'", TextView.class);
    target.mRefundReason = Utils.findRequiredViewAsType(source, R.id.txt_refund_reason, "field 'mRefundReason'", TextView.class);
    target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'mTotalPrice'", TextView.class);
    target.mRefundCount = Utils.findRequiredViewAsType(source, R.id.txt_refund_count, "field 'mRefundCount'", TextView.class);
    target.mRefundTime = Utils.findRequiredViewAsType(source, R.id.txt_refund_time, "field 'mRefundTime'", TextView.class);
    target.mRefundOrder = Utils.findRequiredViewAsType(source, R.id.txt_refund_order, "field 'mRefundOrder'", TextView.class);
    target.mRefundMessage = Utils.findRequiredViewAsType(source, R.id.txt_refund_message, "field 'mRefundMessage'", TextView.class);
    // This lookup also checks the type, so the view with this id must be a RecyclerView or a
    // subclass of it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMessageType = Utils.findRequiredViewAsType(source, R.id.txt_message_type, "field 'mMessageType'", TextView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.txt_explain, "field 'mExplain'", TextView.class);
    // Two of the bindings, mLayState and mBuyType, are LinearLayout containers rather than text
    // views; the layout must keep those ids on LinearLayouts.
    target.mLayState = Utils.findRequiredViewAsType(source, R.id.lay_state, "field 'mLayState'", LinearLayout.class);
    target.mReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'mReason'", TextView.class);
    target.mPriceType = Utils.findRequiredViewAsType(source, R.id.txt_price_type, "field 'mPriceType'", TextView.class);
    target.mOrderNumberType = Utils.findRequiredViewAsType(source, R.id.txt_order_number_type, "field 'mOrderNumberType'", TextView.class);
    target.mAgree = Utils.findRequiredViewAsType(source, R.id.txt_agree, "field 'mAgree'", TextView.class);
    target.mRefuse = Utils.findRequiredViewAsType(source, R.id.txt_refuse, "field 'mRefuse'", TextView.class);
    target.mBuyType = Utils.findRequiredViewAsType(source, R.id.lay_buy_type, "field 'mBuyType'", LinearLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mUnit = Utils.findRequiredViewAsType(source, R.id.txt_unit, "field 'mUnit'", TextView.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.txt_count, "field 'mCount'", TextView.class);
    target.mBuyContent1 = Utils.findRequiredViewAsType(source, R.id.txt_buy_content1, "field 'mBuyContent1'", TextView.class);
    target.mBuyContent2 = Utils.findRequiredViewAsType(source, R.id.txt_buy_content2, "field 'mBuyContent2'", TextView.class);
    // Declared as ImageView, so any ImageView subclass at this id satisfies the type check.
    target.mRoundImage = Utils.findRequiredViewAsType(source, R.id.roundImage, "field 'mRoundImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are nulled.
    OrderDetailsActivity target = this.target;
    // Calling unbind twice fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they can be released
    // once the activity no longer uses them.
    target.mOrderType = null;
    target.mOrderContent = null;
    target.mRefundTotalPrice = null;
    target.mRefundTotalPriceTwo = null;
    target.mRefundPriceTwo = null;
    target.mRefundPrice = null;
    target.mGoodsState = null;
    target.mRefundReason = null;
    target.mTotalPrice = null;
    target.mRefundCount = null;
    target.mRefundTime = null;
    target.mRefundOrder = null;
    target.mRefundMessage = null;
    target.mRecyclerView = null;
    target.mMessageType = null;
    target.mExplain = null;
    target.mLayState = null;
    target.mReason = null;
    target.mPriceType = null;
    target.mOrderNumberType = null;
    target.mAgree = null;
    target.mRefuse = null;
    target.mBuyType = null;
    target.mName = null;
    target.mUnit = null;
    target.mCount = null;
    target.mBuyContent1 = null;
    target.mBuyContent2 = null;
    target.mRoundImage = null;
  }
}
