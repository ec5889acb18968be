/*
 * Wires an OrderReportActivity to its layout. The constructor looks up eight views by resource id
 * and stores them in the activity's fields. It also gives the close icon a debounced click handler
 * that calls onCloseClick. unbind undoes all of this and clears its own target, so it may run only
 * once. The one-argument constructor searches the window's decor view, so the activity's content
 * view must already be set.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.widget.SegmentView;

public class OrderReportActivity_ViewBinding implements Unbinder {
    private OrderReportActivity target;

    /**
     * Kept only so unbind can detach the listener installed on it.
     */
    private View imClose;

    @UiThread
    public OrderReportActivity_ViewBinding(OrderReportActivity target) {
        // Searches the whole window, so the layout must already be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderReportActivity_ViewBinding(final OrderReportActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type; the quoted
        // text names the field in that error.
        target.mDealPrice = Utils.findRequiredViewAsType(source, R.id.txt_deal_price, "field 'mDealPrice'", TextView.class);
        target.mOrderCount = Utils.findRequiredViewAsType(source, R.id.txt_order_count, "field 'mOrderCount'", TextView.class);
        target.mDealMember = Utils.findRequiredViewAsType(source, R.id.txt_deal_member, "field 'mDealMember'", TextView.class);
        target.mOrderGoodsCount = Utils.findRequiredViewAsType(source, R.id.txt_order_goods_count, "field 'mOrderGoodsCount'", TextView.class);
        target.mSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegment'", SegmentView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
        target.mTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'mTop'", LinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'mTime'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.im_close, "method 'onCloseClick'");
        imClose = view;
        // Debounced listener, so a rapid double tap calls onCloseClick once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderReportActivity target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDealPrice = null;
        target.mOrderCount = null;
        target.mDealMember = null;
        target.mOrderGoodsCount = null;
        target.mSegment = null;
        target.mDate = null;
        target.mTop = null;
        target.mTime = null;

        // Removing the listener drops the anonymous class's reference to the activity held through
        // target.
        imClose.setOnClickListener(null);
        imClose = null;
    }
}
