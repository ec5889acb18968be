/*
 * Binds BusinessInformationActivity's four views and wires its two clickable rows to
 * onViewClicked. The constructor looks up each required id under a root view, either the window's
 * decor view or one the caller passes in. It keeps the two clickable views in its own fields so
 * that unbind can detach their listeners. unbind nulls the activity's fields, removes the
 * listeners, and refuses a second call.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.GridViewScroll;

public class BusinessInformationActivity_ViewBinding implements Unbinder {
    private BusinessInformationActivity target;

    /**
     * Held only so unbind can remove the listeners that were set on these views.
     */
    private View llBiAddressView;
    private View llBiContactMerchantView;

    @UiThread
    public BusinessInformationActivity_ViewBinding(BusinessInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessInformationActivity_ViewBinding(final BusinessInformationActivity target, View source) {
        this.target = target;

        target.tvBiBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_bi_business_hours, "field 'tvBiBusinessHours'", TextView.class);
        target.tvBiAddress = Utils.findRequiredViewAsType(source, R.id.tv_bi_address, "field 'tvBiAddress'", TextView.class);
        target.tvBiBriefIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_bi_brief_introduction, "field 'tvBiBriefIntroduction'", TextView.class);
        target.gvsBiHonor = Utils.findRequiredViewAsType(source, R.id.gvs_bi_honor, "field 'gvsBiHonor'", GridViewScroll.class);
        // The description names the target method, so a missing row fails with a message pointing
        // at onViewClicked.
        llBiAddressView = Utils.findRequiredView(source, R.id.ll_bi_address, "method 'onViewClicked'");
        // Butter Knife's DebouncingOnClickListener suppresses quick repeat clicks; both rows
        // forward to the same handler, which switches on the view id.
        llBiAddressView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        llBiContactMerchantView = Utils.findRequiredView(source, R.id.ll_bi_contact_merchant, "method 'onViewClicked'");
        llBiContactMerchantView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessInformationActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBiBusinessHours = null;
        target.tvBiAddress = null;
        target.tvBiBriefIntroduction = null;
        target.gvsBiHonor = null;

        // Listeners are removed before the view references are dropped, so a later click cannot
        // call into the unbound activity.
        llBiAddressView.setOnClickListener(null);
        llBiAddressView = null;
        llBiContactMerchantView.setOnClickListener(null);
        llBiContactMerchantView = null;
    }
}
