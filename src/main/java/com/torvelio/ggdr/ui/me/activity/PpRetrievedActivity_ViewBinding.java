/*
 * Connects PpRetrievedActivity's five @BindView fields to the views with matching ids in its
 * layout, and implements ButterKnife's Unbinder to detach them. Each constructor assigns every
 * field once; unbind sets them back to null and drops the activity reference.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class PpRetrievedActivity_ViewBinding implements Unbinder {
    private PpRetrievedActivity target;

    @UiThread
    public PpRetrievedActivity_ViewBinding(PpRetrievedActivity target) {
        // Uses the window's decor view as the root, so ids are searched in the whole content the
        // activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PpRetrievedActivity_ViewBinding(PpRetrievedActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not the requested
        // class; the quoted field name appears in that error.
        target.etPhonePpRetrieved = Utils.findRequiredViewAsType(source, R.id.et_phone_pp_retrieved, "field 'etPhonePpRetrieved'", EditText.class);
        target.etCodePpRetrieved = Utils.findRequiredViewAsType(source, R.id.et_code_pp_retrieved, "field 'etCodePpRetrieved'", EditText.class);
        target.tvGetCodePpRetrieved = Utils.findRequiredViewAsType(source, R.id.tv_get_code_pp_retrieved, "field 'tvGetCodePpRetrieved'", TextView.class);
        target.etSetPpRetrieved = Utils.findRequiredViewAsType(source, R.id.et_set_pp_retrieved, "field 'etSetPpRetrieved'", EditText.class);
        target.etSetPpConfirmRetrieved = Utils.findRequiredViewAsType(source, R.id.et_set_pp_confirm_retrieved, "field 'etSetPpConfirmRetrieved'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PpRetrievedActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing fields means this binding no longer holds the
        // activity.
        this.target = null;

        target.etPhonePpRetrieved = null;
        target.etCodePpRetrieved = null;
        target.tvGetCodePpRetrieved = null;
        target.etSetPpRetrieved = null;
        target.etSetPpConfirmRetrieved = null;
    }
}
