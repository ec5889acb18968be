/*
 * Binds the exchange screen's two lists, its reason text and its description field into an
 * ApplicationReplacementActivity, and clears them on unbind. The lookups run once in the
 * constructor. unbind nulls the same four fields and the activity reference, so it succeeds only
 * once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ApplicationReplacementActivity_ViewBinding implements Unbinder {
    private ApplicationReplacementActivity target;

    @UiThread
    public ApplicationReplacementActivity_ViewBinding(ApplicationReplacementActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplicationReplacementActivity_ViewBinding(ApplicationReplacementActivity target, View source) {
        this.target = target;

        target.application_replacement_goods_rc = Utils.findRequiredViewAsType(source, R.id.application_replacement_goods_rc, "field 'application_replacement_goods_rc'", RecyclerView.class);
        target.application_replacement_exchange_reason = Utils.findRequiredViewAsType(source, R.id.application_replacement_exchange_reason, "field 'application_replacement_exchange_reason'", TextView.class);
        target.application_replacement_rc = Utils.findRequiredViewAsType(source, R.id.application_replacement_rc, "field 'application_replacement_rc'", RecyclerView.class);
        // edit_refuse_reason backs mRefuseReason, whose text refund sends as the request
        // description.
        target.mRefuseReason = Utils.findRequiredViewAsType(source, R.id.edit_refuse_reason, "field 'mRefuseReason'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplicationReplacementActivity target = this.target;
        // A second unbind throws here, because the reference was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.application_replacement_goods_rc = null;
        target.application_replacement_exchange_reason = null;
        target.application_replacement_rc = null;
        target.mRefuseReason = null;
    }
}
