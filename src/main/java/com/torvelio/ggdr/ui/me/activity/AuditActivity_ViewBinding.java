/*
 * Wires the back icon of an AuditActivity to its onViewClicked method and removes that listener on
 * unbind.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class AuditActivity_ViewBinding implements Unbinder {
    private AuditActivity target;

    private View view2131231297;

    @UiThread
    public AuditActivity_ViewBinding(AuditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AuditActivity_ViewBinding(final AuditActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_audit_back, "method 'onViewClicked'");
        // The view is kept in a field so that unbind can detach its click listener later.
        view2131231297 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws here. Otherwise the listener is removed, so the view no longer
        // calls into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131231297.setOnClickListener(null);
        view2131231297 = null;
    }
}
