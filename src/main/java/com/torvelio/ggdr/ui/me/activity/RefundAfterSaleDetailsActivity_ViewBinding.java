/*
 * Connects RefundAfterSaleDetailsActivity's view fields to the views in its layout through
 * ButterKnife's Utils.findRequiredViewAsType, looking each one up by resource id and casting it to
 * the field's type. The one-argument constructor searches the activity's window decor view, so the
 * activity's layout must already be set when it is called. unbind reverses the work by nulling the
 * same fields. It can succeed only once per binding, because it clears its own target before
 * anything else.
 */
package com.torvelio.ggdr.ui.me.activity;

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

/**
 * @Description:退款/售后订单详情界面的视图绑定
 * @ProjectName: GGDR
 * @Package: com.torvelio.ggdr.ui.me.activity
 */
public class RefundAfterSaleDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It stays set until unbind, which uses null here to
     * mark the binding as cleared.
     */
    private RefundAfterSaleDetailsActivity target;

    @UiThread
    public RefundAfterSaleDetailsActivity_ViewBinding(RefundAfterSaleDetailsActivity target) {
        // Passes the decor view on as the root, so the lookups cover the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundAfterSaleDetailsActivity_ViewBinding(RefundAfterSaleDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing under the source
        // view or the view found has another type. A layout change that drops or retypes any of
        // these ids therefore fails at bind time, not later when the field is used.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mOrderType = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'mOrderType'", TextView.class);
        target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.txt_order_content, "field 'mOrderContent'", TextView.class);
        target.mOrderHint = Utils.findRequiredViewAsType(source, R.id.txt_order_hint, "field 'mOrderHint'", TextView.class);
        target.txt_order_cancle = Utils.findRequiredViewAsType(source, R.id.txt_order_cancle, "field 'txt_order_cancle'", TextView.class);
        target.liner_order_hint1 = Utils.findRequiredViewAsType(source, R.id.liner_order_hint1, "field 'liner_order_hint1'", LinearLayout.class);
        target.txt_order_hint1 = Utils.findRequiredViewAsType(source, R.id.txt_order_hint1, "field 'txt_order_hint1'", TextView.class);
        target.liner_order_hint2 = Utils.findRequiredViewAsType(source, R.id.liner_order_hint2, "field 'liner_order_hint2'", LinearLayout.class);
        target.txt_order_hint2 = Utils.findRequiredViewAsType(source, R.id.txt_order_hint2, "field 'txt_order_hint2'", TextView.class);
        target.liner_order_hint3 = Utils.findRequiredViewAsType(source, R.id.liner_order_hint3, "field 'liner_order_hint3'", LinearLayout.class);
        target.txt_order_hint3 = Utils.findRequiredViewAsType(source, R.id.txt_order_hint3, "field 'txt_order_hint3'", TextView.class);
        target.lay_buy_type = Utils.findRequiredViewAsType(source, R.id.lay_buy_type, "field 'lay_buy_type'", LinearLayout.class);
        target.lay_total_price = Utils.findRequiredViewAsType(source, R.id.lay_total_price, "field 'lay_total_price'", LinearLayout.class);
        target.lay_refund_price = Utils.findRequiredViewAsType(source, R.id.lay_refund_price, "field 'lay_refund_price'", LinearLayout.class);
        target.mMessageType = Utils.findRequiredViewAsType(source, R.id.txt_message_type, "field 'mMessageType'", TextView.class);
        target.mReason = Utils.findRequiredViewAsType(source, R.id.txt_reason, "field 'mReason'", TextView.class);
        target.mOrderNumberType = Utils.findRequiredViewAsType(source, R.id.txt_order_number_type, "field 'mOrderNumberType'", TextView.class);
        target.mExplain = Utils.findRequiredViewAsType(source, R.id.txt_explain, "field 'mExplain'", TextView.class);
        // The goods views use the tv_item_order_goods_* and iv_item_order_goods_icon ids, which
        // the list row in RefundAfterSaleActivity also uses. Here the first match under the source
        // view is the one bound.
        target.mGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_order_goods_title, "field 'mGoodsTitle'", TextView.class);
        target.mGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_item_order_goods_Spe, "field 'mGoodsSpec'", TextView.class);
        target.mGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_item_order_goods_number, "field 'mGoodsNumber'", TextView.class);
        target.mGoodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_item_order_goods_icon, "field 'mGoodsIcon'", ImageView.class);
        target.mRefundTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_refund_total_price, "field 'mRefundTotalPrice'", TextView.class);
        target.mRefundTotalPriceTwo = Utils.findRequiredViewAsType(source, R.id.txt_refund_total_price_two, "field 'mRefundTotalPriceTwo'", TextView.class);
        target.mRefundPrice = Utils.findRequiredViewAsType(source, R.id.txt_refund_price, "field 'mRefundPrice'", TextView.class);
        target.mGoodsState = Utils.findRequiredViewAsType(source, R.id.txt_goods_state, "field 'mGoodsState'", TextView.class);
        target.mRefundReason = Utils.findRequiredViewAsType(source, R.id.txt_refund_reason, "field 'mRefundReason'", TextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.txt_total_price, "field 'mTotalPrice'", TextView.class);
        target.mRefundCount = Utils.findRequiredViewAsType(source, R.id.txt_refund_count, "field 'mRefundCount'", TextView.class);
        target.mRefundTime = Utils.findRequiredViewAsType(source, R.id.txt_refund_time, "field 'mRefundTime'", TextView.class);
        target.mRefundOrder = Utils.findRequiredViewAsType(source, R.id.txt_refund_order, "field 'mRefundOrder'", TextView.class);
        target.mRefundMessage = Utils.findRequiredViewAsType(source, R.id.txt_refund_message, "field 'mRefundMessage'", TextView.class);
        target.mLayState = Utils.findRequiredViewAsType(source, R.id.lay_state, "field 'mLayState'", LinearLayout.class);
        target.mPriceType = Utils.findRequiredViewAsType(source, R.id.txt_price_type, "field 'mPriceType'", TextView.class);
        target.mRefundPriceTwo = Utils.findRequiredViewAsType(source, R.id.txt_refund_price_two, "field 'mRefundPriceTwo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundAfterSaleDetailsActivity target = this.target;
        // Reading the target and clearing this.target before the fields are nulled means a second
        // call fails here instead of running the nulling again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every reference set in the constructor, in the same order, so the activity no
        // longer holds its views. Any field added to the constructor needs a matching line here.
        target.mRecyclerView = null;
        target.mOrderType = null;
        target.mOrderContent = null;
        target.mOrderHint = null;
        target.txt_order_cancle = null;
        target.liner_order_hint1 = null;
        target.txt_order_hint1 = null;
        target.liner_order_hint2 = null;
        target.txt_order_hint2 = null;
        target.liner_order_hint3 = null;
        target.txt_order_hint3 = null;
        target.lay_buy_type = null;
        target.lay_total_price = null;
        target.lay_refund_price = null;
        target.mMessageType = null;
        target.mReason = null;
        target.mOrderNumberType = null;
        target.mExplain = null;
        target.mGoodsTitle = null;
        target.mGoodsSpec = null;
        target.mGoodsNumber = null;
        target.mGoodsIcon = null;
        target.mRefundTotalPrice = null;
        target.mRefundTotalPriceTwo = null;
        target.mRefundPrice = null;
        target.mGoodsState = null;
        target.mRefundReason = null;
        target.mTotalPrice = null;
        target.mRefundCount = null;
        target.mRefundTime = null;
        target.mRefundOrder = null;
        target.mRefundMessage = null;
        target.mLayState = null;
        target.mPriceType = null;
        target.mRefundPriceTwo = null;
    }
}
