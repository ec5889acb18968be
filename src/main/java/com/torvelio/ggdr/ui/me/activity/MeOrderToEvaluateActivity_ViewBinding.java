/*
 * Links MeOrderToEvaluateActivity's mRecyclerView field to the view with id mRecyclerView. It
 * searches the window's decor view when no source is passed, and unbind sets the field back to
 * null.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class MeOrderToEvaluateActivity_ViewBinding implements Unbinder {
    private MeOrderToEvaluateActivity target;

    @UiThread
    public MeOrderToEvaluateActivity_ViewBinding(MeOrderToEvaluateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MeOrderToEvaluateActivity_ViewBinding(MeOrderToEvaluateActivity target, View source) {
        this.target = target;

        // Fails at bind time if the id is absent or is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeOrderToEvaluateActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
