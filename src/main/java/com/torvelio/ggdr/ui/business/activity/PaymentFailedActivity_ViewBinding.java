/*
 * Binds the recommendation list and two clickable views of the payment failure screen. Both the
 * continue-browsing text and the title bar back button feed the activity's onClick, which picks an
 * action by view id. The clickable views are kept here so unbind can remove their listeners, and
 * unbind can run only once.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class PaymentFailedActivity_ViewBinding implements Unbinder {
    private PaymentFailedActivity target;

    /**
     * Neither clickable view is an activity field, so these are the only references used to detach
     * the listeners.
     */
    private View tvContinueBrowseView;
    private View titleBarReturnView;

    @UiThread
    public PaymentFailedActivity_ViewBinding(PaymentFailedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentFailedActivity_ViewBinding(final PaymentFailedActivity target, View source) {
        this.target = target;

        target.check_order_rv = Utils.findRequiredViewAsType(source, R.id.check_order_rv, "field 'check_order_rv'", RecyclerView.class);
        View view;
        // The id must exist in the layout or the lookup throws, naming the onClick method in its
        // message.
        view = Utils.findRequiredView(source, R.id.tv_continue_browse, "method 'onClick'");
        tvContinueBrowseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_return, "method 'onClick'");
        titleBarReturnView = view;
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
        PaymentFailedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check_order_rv = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listeners.
        tvContinueBrowseView.setOnClickListener(null);
        tvContinueBrowseView = null;
        titleBarReturnView.setOnClickListener(null);
        titleBarReturnView = null;
    }
}
