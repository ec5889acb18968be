/*
 * Binds the three password inputs of ModifyPasswordActivity and clears them again. The
 * one-argument constructor searches under the activity window's decor view, while the two-argument
 * form searches any given root. findRequiredViewAsType takes the id, a field description used in
 * its error message and the expected class. unbind nulls the fields and works only once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity target;

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
        this.target = target;

        target.etModifyPasswordOld = Utils.findRequiredViewAsType(source, R.id.et_modify_password_old, "field 'etModifyPasswordOld'", EditText.class);
        target.etModifyPasswordNew = Utils.findRequiredViewAsType(source, R.id.et_modify_password_new, "field 'etModifyPasswordNew'", EditText.class);
        target.etModifyPasswordNewConfirm = Utils.findRequiredViewAsType(source, R.id.et_modify_password_new_confirm, "field 'etModifyPasswordNewConfirm'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPasswordActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws here instead of
        // silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etModifyPasswordOld = null;
        target.etModifyPasswordNew = null;
        target.etModifyPasswordNewConfirm = null;
    }
}
