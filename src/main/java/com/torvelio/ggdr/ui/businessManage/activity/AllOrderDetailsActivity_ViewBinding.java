/*
 * Connects each @BindView field of AllOrderDetailsActivity to its view in a layout and later
 * clears those references, as ButterKnife's Unbinder. The constructor looks up every id under the
 * source view, so a missing view or a view of the wrong class fails at bind time instead of at
 * first use. unbind sets every bound field back to null and drops the stored activity. It can run
 * only once per binding object, and a second call throws.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class AllOrderDetailsActivity_ViewBinding implements Unbinder {
    private AllOrderDetailsActivity target;

    @UiThread
    public AllOrderDetailsActivity_ViewBinding(AllOrderDetailsActivity target) {
        // With no source given, views are searched under the activity window's decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllOrderDetailsActivity_ViewBinding(AllOrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup's description string names the field, so a failure message says which field
        // could not be bound.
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
        target.mLogistics = Utils.findRequiredViewAsType(source, R.id.txt_logistics, "field 'mLogistics'", TextView.class);
        target.mAgree = Utils.findRequiredViewAsType(source, R.id.txt_agree, "field 'mAgree'", TextView.class);
        target.txt_modify = Utils.findRequiredViewAsType(source, R.id.txt_modify, "field 'txt_modify'", TextView.class);
        target.mLayWords = Utils.findRequiredViewAsType(source, R.id.lay_words, "field 'mLayWords'", LinearLayout.class);
        target.mWords = Utils.findRequiredViewAsType(source, R.id.txt_words, "field 'mWords'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mAddress'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.txt_phone, "field 'mPhone'", TextView.class);
        target.mShopName = Utils.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'mShopName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields, so a later call finds it null and throws instead of
        // running the unbind again.
        AllOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the views from the activity. Any code that reads them after
        // unbind sees null.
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
        target.mLogistics = null;
        target.mAgree = null;
        target.txt_modify = null;
        target.mLayWords = null;
        target.mWords = null;
        target.mAddress = null;
        target.mName = null;
        target.mPhone = null;
        target.mShopName = null;
    }
}
