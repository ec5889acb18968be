/*
 * Wires a MeOrderFragment's empty-list text and image: the constructor finds each id inside the
 * given source view and stores it, already cast, in the fragment's fields, and unbind clears both
 * fields again. Call unbind only once per binding, because the first call nulls target.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class MeOrderFragment_ViewBinding implements Unbinder {
    private MeOrderFragment target;

    @UiThread
    public MeOrderFragment_ViewBinding(MeOrderFragment target, View source) {
        this.target = target;

        target.pullEmptyTv = Utils.findRequiredViewAsType(source, R.id.pull_empty_tv, "field 'pullEmptyTv'", TextView.class);
        target.pullEmptyImg = Utils.findRequiredViewAsType(source, R.id.pull_empty_img, "field 'pullEmptyImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeOrderFragment target = this.target;
        // A second unbind finds target null and throws, rather than silently clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pullEmptyTv = null;
        target.pullEmptyImg = null;
    }
}
