/*
 * Connects BusinessCooperationActivity1 to its layout. It looks up the three image views and
 * stores them in the activity's fields. It also gives those three, plus the submit and step-two
 * views, a debouncing click listener that forwards to the activity's onClick. unbind reverses
 * this, clearing the fields and listeners so the activity's views are no longer referenced.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class BusinessCooperationActivity1_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private BusinessCooperationActivity1 target;

    /**
     * Kept so unbind can remove each listener.
     */
    private View viewSfzzm;
    private View viewSfzfm;
    private View viewYyzz;
    private View viewSubmit;
    private View viewStepTwo;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public BusinessCooperationActivity1_ViewBinding(BusinessCooperationActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessCooperationActivity1_ViewBinding(final BusinessCooperationActivity1 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_apply_merchant_sfzzm, "field 'act_apply_merchant_sfzzm' and method 'onClick'");
        target.act_apply_merchant_sfzzm = Utils.castView(view, R.id.act_apply_merchant_sfzzm, "field 'act_apply_merchant_sfzzm'", ImageView.class);
        viewSfzzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_apply_merchant_sfzfm, "field 'act_apply_merchant_sfzfm' and method 'onClick'");
        target.act_apply_merchant_sfzfm = Utils.castView(view, R.id.act_apply_merchant_sfzfm, "field 'act_apply_merchant_sfzfm'", ImageView.class);
        viewSfzfm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_apply_merchant_yyzz, "field 'act_apply_merchant_yyzz' and method 'onClick'");
        target.act_apply_merchant_yyzz = Utils.castView(view, R.id.act_apply_merchant_yyzz, "field 'act_apply_merchant_yyzz'", ImageView.class);
        viewYyzz = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The submit and step-two views get only a click listener, with no field assigned.
        view = Utils.findRequiredView(source, R.id.act_apply_merchant_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_apply_store_step_two, "method 'onClick'");
        viewStepTwo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessCooperationActivity1 target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.act_apply_merchant_sfzzm = null;
        target.act_apply_merchant_sfzfm = null;
        target.act_apply_merchant_yyzz = null;

        // Removes each listener so it no longer holds the activity.
        viewSfzzm.setOnClickListener(null);
        viewSfzzm = null;
        viewSfzfm.setOnClickListener(null);
        viewSfzfm = null;
        viewYyzz.setOnClickListener(null);
        viewYyzz = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewStepTwo.setOnClickListener(null);
        viewStepTwo = null;
    }
}
