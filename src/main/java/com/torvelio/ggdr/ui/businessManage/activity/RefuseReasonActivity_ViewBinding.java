/*
 * Binds edit_refuse_reason into the activity's mRefuseReason field on construction and clears it
 * on unbind. The one-argument constructor starts its lookup from the window's decor view, so the
 * layout must already be set.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class RefuseReasonActivity_ViewBinding implements Unbinder {
    private RefuseReasonActivity target;

    @UiThread
    public RefuseReasonActivity_ViewBinding(RefuseReasonActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefuseReasonActivity_ViewBinding(RefuseReasonActivity target, View source) {
        this.target = target;

        // Throws if the view is absent or is not an EditText.
        target.mRefuseReason = Utils.findRequiredViewAsType(source, R.id.edit_refuse_reason, "field 'mRefuseReason'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefuseReasonActivity target = this.target;
        // A repeated unbind throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefuseReason = null;
    }
}
