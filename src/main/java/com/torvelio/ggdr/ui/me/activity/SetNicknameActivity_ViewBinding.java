/*
 * Ties SetNicknameActivity's nickname field and delete icon to their views by id, and clears both
 * fields on unbind.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class SetNicknameActivity_ViewBinding implements Unbinder {
    private SetNicknameActivity target;

    @UiThread
    public SetNicknameActivity_ViewBinding(SetNicknameActivity target) {
        // With no root view given, both lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetNicknameActivity_ViewBinding(SetNicknameActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout.
        target.etSetNickname = Utils.findRequiredViewAsType(source, R.id.et_set_nickname, "field 'etSetNickname'", EditText.class);
        target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNicknameActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSetNickname = null;
        target.delete_text = null;
    }
}
