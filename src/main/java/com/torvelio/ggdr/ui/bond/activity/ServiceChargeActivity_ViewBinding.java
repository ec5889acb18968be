/*
 * Connects ServiceChargeActivity's bound fields and its pay-button click to the views found under
 * a root view, and undoes this wiring on unbind. The constructor looks up each view by id and
 * casts it, failing with the quoted field description if a view is missing or of the wrong type.
 * unbind clears the fields, the target and the button listener, and throws if it is called twice.
 */
package com.torvelio.ggdr.ui.bond.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ServiceChargeActivity_ViewBinding implements Unbinder {

    private ServiceChargeActivity target;

    /**
     * Kept only so that unbind can remove the click listener from the button.
     */
    private View paymentTextButView;


    @UiThread
    public ServiceChargeActivity_ViewBinding(ServiceChargeActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceChargeActivity_ViewBinding(final ServiceChargeActivity target, View source) {
        this.target = target;
        target.mRecy = Utils.findRequiredViewAsType(source, R.id.Setmeal_Recy, "field 'mRecy'", RecyclerView.class);
        target.act_become_vip_price_text = Utils.findRequiredViewAsType(source, R.id.act_become_vip_price_text, "field 'act_become_vip_price_text'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.payment_text_but, "field 'paymentTextBut' and method 'setOnClick'");
        target.paymentTextBut = Utils.castView(view, R.id.payment_text_but, "field 'paymentTextBut'", TextView.class);
        paymentTextButView = view;
        // The debouncing listener forwards to setOnClick and drops repeated taps within its
        // debounce window, which keeps a double tap from opening two pay dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setOnClick(p0);
            }
        });
        target.act_become_vip_price_statusStr = Utils.findRequiredViewAsType(source, R.id.act_become_vip_price_statusStr, "field 'act_become_vip_price_statusStr'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceChargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind fail the null check above.
        this.target = null;
        target.mRecy = null;
        target.act_become_vip_price_text = null;
        target.paymentTextBut = null;
        target.act_become_vip_price_statusStr = null;
        paymentTextButView.setOnClickListener(null);
        paymentTextButView = null;
    }
}
