/*
 * Binds the order-details screen's views to fields on a MeOrderDetailsActivity and clears them
 * again. Each constructor looks up every view by its layout id under a root view, checks its type
 * and assigns it to the matching field. unbind nulls those same fields and can succeed only once
 * per binding. A maintainer adding or renaming a bound field must change both the lookup list and
 * the clearing list.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.widget.BtnLinearLayout;

public class MeOrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks this binding as already cleared.
     */
    private MeOrderDetailsActivity target;

    @UiThread
    public MeOrderDetailsActivity_ViewBinding(MeOrderDetailsActivity target) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity's
        // content can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeOrderDetailsActivity_ViewBinding(MeOrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing from the
        // layout or the view has another type, so a layout change that drops one of these ids
        // stops binding at once.
        target.me_order_details_btn = Utils.findRequiredViewAsType(source, R.id.me_order_details_btn, "field 'me_order_details_btn'", BtnLinearLayout.class);
        target.mOrderType = Utils.findRequiredViewAsType(source, R.id.txt_order_type, "field 'mOrderType'", TextView.class);
        target.mOrderContent = Utils.findRequiredViewAsType(source, R.id.txt_order_content, "field 'mOrderContent'", TextView.class);
        target.mFreight = Utils.findRequiredViewAsType(source, R.id.txt_freight, "field 'mFreight'", TextView.class);
        target.mShopCoupon = Utils.findRequiredViewAsType(source, R.id.txt_shop_coupon, "field 'mShopCoupon'", TextView.class);
        target.mPlatformCoupon = Utils.findRequiredViewAsType(source, R.id.txt_platform_coupon, "field 'mPlatformCoupon'", TextView.class);
        target.mIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'mIntegral'", TextView.class);
        target.mTotalPriceInt = Utils.findRequiredViewAsType(source, R.id.txt_total_price_int, "field 'mTotalPriceInt'", TextView.class);
        target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'mOrderNumber'", TextView.class);
        target.mPayType = Utils.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'mPayType'", TextView.class);
        target.mCreateTime = Utils.findRequiredViewAsType(source, R.id.txt_create_time, "field 'mCreateTime'", TextView.class);
        target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'mPayTime'", TextView.class);
        target.mLayWords = Utils.findRequiredViewAsType(source, R.id.lay_words, "field 'mLayWords'", LinearLayout.class);
        target.mWords = Utils.findRequiredViewAsType(source, R.id.txt_words, "field 'mWords'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddress'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.txt_company, "field 'mCompany'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mPhone'", TextView.class);
        target.ll_pay_time = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'll_pay_time'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local before the check so that the field can be cleared first
        // and the views still reached through the local.
        MeOrderDetailsActivity target = this.target;
        // A second unbind, or one after the binding was cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity then no longer refers to these views; code that touches any of these fields
        // after unbind sees null.
        target.me_order_details_btn = null;
        target.mOrderType = null;
        target.mOrderContent = null;
        target.mFreight = null;
        target.mShopCoupon = null;
        target.mPlatformCoupon = null;
        target.mIntegral = null;
        target.mTotalPriceInt = null;
        target.mOrderNumber = null;
        target.mPayType = null;
        target.mCreateTime = null;
        target.mGoodsRecycler = null;
        target.mPayTime = null;
        target.mLayWords = null;
        target.mWords = null;
        target.mAddress = null;
        target.mName = null;
        target.mCompany = null;
        target.mPhone = null;
        target.ll_pay_time = null;
    }
}
