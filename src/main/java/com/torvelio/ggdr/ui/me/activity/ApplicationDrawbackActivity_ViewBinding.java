/*
 * Binds the refund screen's views into the fields of an ApplicationDrawbackActivity and releases
 * them again. The constructor looks up each view by id under a root view and stores it in the
 * matching field. unbind nulls every field and drops the activity reference, so it can run only
 * once per binding.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ApplicationDrawbackActivity_ViewBinding implements Unbinder {
    private ApplicationDrawbackActivity target;

    @UiThread
    public ApplicationDrawbackActivity_ViewBinding(ApplicationDrawbackActivity target) {
        // With no root supplied, the window's decor view is used, so every id is searched across
        // the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplicationDrawbackActivity_ViewBinding(ApplicationDrawbackActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another type fails at once, with the
        // quoted field name in the message, rather than leaving a null field.
        target.application_drawback_goods_rc = Utils.findRequiredViewAsType(source, R.id.application_drawback_goods_rc, "field 'application_drawback_goods_rc'", RecyclerView.class);
        target.application_drawback_goods_state = Utils.findRequiredViewAsType(source, R.id.application_drawback_goods_state, "field 'application_drawback_goods_state'", TextView.class);
        target.application_drawback_refund_reason = Utils.findRequiredViewAsType(source, R.id.application_drawback_refund_reason, "field 'application_drawback_refund_reason'", TextView.class);
        target.application_drawback_have_liner = Utils.findRequiredViewAsType(source, R.id.application_drawback_have_liner, "field 'application_drawback_have_liner'", LinearLayout.class);
        target.application_drawback_rc = Utils.findRequiredViewAsType(source, R.id.application_drawback_rc, "field 'application_drawback_rc'", RecyclerView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'mDesc'", EditText.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'mPrice'", TextView.class);
        target.mMaxPrice = Utils.findRequiredViewAsType(source, R.id.txt_max_price, "field 'mMaxPrice'", TextView.class);
        target.mFreight = Utils.findRequiredViewAsType(source, R.id.txt_freight, "field 'mFreight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationDrawbackActivity target = this.target;
        // The reference is cleared before the fields, so a second unbind throws here instead of
        // touching the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.application_drawback_goods_rc = null;
        target.application_drawback_goods_state = null;
        target.application_drawback_refund_reason = null;
        target.application_drawback_have_liner = null;
        target.application_drawback_rc = null;
        target.mDesc = null;
        target.mPrice = null;
        target.mMaxPrice = null;
        target.mFreight = null;
    }
}
