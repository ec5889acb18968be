/*
 * Wires the return button of VoucherCenterActivity to its onViewClicked method and removes that
 * listener on unbind. The view is kept in a field because unbind needs it to detach the listener.
 * A second unbind throws IllegalStateException.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class VoucherCenterActivity_ViewBinding implements Unbinder {
    private VoucherCenterActivity target;

    private View view7f080282;

    @UiThread
    public VoucherCenterActivity_ViewBinding(VoucherCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VoucherCenterActivity_ViewBinding(final VoucherCenterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_voucher_center_return, "method 'onViewClicked'");
        view7f080282 = view;
        // ButterKnife's debouncing listener ignores a click that comes in right after another, so
        // rapid repeated taps call onViewClicked only once.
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
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Detaching the listener drops its reference to the activity captured in doClick.
        view7f080282.setOnClickListener(null);
        view7f080282 = null;
    }
}
