/*
 * Connects ProductReportActivity to its layout. Four views are looked up by id into the activity's
 * fields, and the close icon gets a debounced listener that calls onCloseClick. unbind nulls those
 * fields, detaches the listener and clears its own target, so it may run only once. With the
 * one-argument constructor, the activity's layout must already be inflated.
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

public class ProductReportActivity_ViewBinding implements Unbinder {
    private ProductReportActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View imClose;

    @UiThread
    public ProductReportActivity_ViewBinding(ProductReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProductReportActivity_ViewBinding(final ProductReportActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type throws at bind time, and the message names the field.
        target.mDate = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'mDate'", TextView.class);
        target.mTop = Utils.findRequiredViewAsType(source, R.id.lay_top, "field 'mTop'", LinearLayout.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.lay_time, "field 'mTime'", LinearLayout.class);
        target.mSegment = Utils.findRequiredViewAsType(source, R.id.segment, "field 'mSegment'", SegmentView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.im_close, "method 'onCloseClick'");
        imClose = view;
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
        ProductReportActivity target = this.target;
        // A second call throws here instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDate = null;
        target.mTop = null;
        target.mTime = null;
        target.mSegment = null;

        imClose.setOnClickListener(null);
        imClose = null;
    }
}
