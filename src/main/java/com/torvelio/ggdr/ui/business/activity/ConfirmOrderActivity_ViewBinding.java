/*
 * Finds the views of the order confirmation screen, stores them into the activity's fields and
 * wires four clickable views to the activity's single OnClick handler, which tells them apart by
 * the view it receives. Besides assigning fields, the constructor keeps each clickable view in a
 * private field of its own. unbind later uses those private fields to detach the listeners,
 * because only the add-address text is also an activity field. All calls must run on the UI thread
 * after the layout is inflated, and unbind may run only once.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * Kept here, not on the activity, so unbind can remove each listener even though three of
     * these views have no activity field.
     */
    private View confirmOrderAddAddressView;
    private View confirmOrderAddressRelView;
    private View confirmOrderPlatformCouponLinerView;
    private View confirmOrderImmediatelyOrderView;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        target.confirm_order_rv = Utils.findRequiredViewAsType(source, R.id.confirm_order_rv, "field 'confirm_order_rv'", RecyclerView.class);
        target.mAddressName = Utils.findRequiredViewAsType(source, R.id.confirm_order_name, "field 'mAddressName'", TextView.class);
        target.mAddressMobile = Utils.findRequiredViewAsType(source, R.id.confirm_order_mobile, "field 'mAddressMobile'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.confirm_order_address, "field 'mAddress'", TextView.class);
        target.mTotalPrice = Utils.findRequiredViewAsType(source, R.id.act_fill_order_pay_toall_record, "field 'mTotalPrice'", TextView.class);
        target.mPlatformCoupon = Utils.findRequiredViewAsType(source, R.id.confirm_order_platform_coupon, "field 'mPlatformCoupon'", TextView.class);
        target.confirm_order_have_address_liner = Utils.findRequiredViewAsType(source, R.id.confirm_order_have_address_liner, "field 'confirm_order_have_address_liner'", LinearLayout.class);
        View view;
        // This id serves both a field and a click method. The view is found once untyped, then
        // cast and stored, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.confirm_order_add_address, "field 'confirm_order_add_address' and method 'OnClick'");
        target.confirm_order_add_address = Utils.castView(view, R.id.confirm_order_add_address, "field 'confirm_order_add_address'", TextView.class);
        confirmOrderAddAddressView = view;
        // The debouncing listener collapses rapid repeated taps into one OnClick call. The clicked
        // view is passed on so OnClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Only the click is bound for this id, and the activity keeps no field for it.
        view = Utils.findRequiredView(source, R.id.confirm_order_address_rel, "method 'OnClick'");
        confirmOrderAddressRelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm_order_platform_coupon_liner, "method 'OnClick'");
        confirmOrderPlatformCouponLinerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Binds the place-order view to the same shared handler.
        view = Utils.findRequiredView(source, R.id.confirm_order_immediately_order, "method 'OnClick'");
        confirmOrderImmediatelyOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.confirm_order_rv = null;
        target.mAddressName = null;
        target.mAddressMobile = null;
        target.mAddress = null;
        target.mTotalPrice = null;
        target.mPlatformCoupon = null;
        target.confirm_order_have_address_liner = null;
        target.confirm_order_add_address = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // anonymous listeners that capture the activity.
        confirmOrderAddAddressView.setOnClickListener(null);
        confirmOrderAddAddressView = null;
        confirmOrderAddressRelView.setOnClickListener(null);
        confirmOrderAddressRelView = null;
        confirmOrderPlatformCouponLinerView.setOnClickListener(null);
        confirmOrderPlatformCouponLinerView = null;
        confirmOrderImmediatelyOrderView.setOnClickListener(null);
        confirmOrderImmediatelyOrderView = null;
    }
}
