/*
 * Binds MyNewsActivity's tab strip and pager to views found under a root, by default the window's
 * decor view, and nulls them again in unbind. findRequiredViewAsType checks both that the view
 * exists and its type, naming the field in its error.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class MyNewsActivity_ViewBinding implements Unbinder {
    private MyNewsActivity target;

    @UiThread
    public MyNewsActivity_ViewBinding(MyNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyNewsActivity_ViewBinding(MyNewsActivity target, View source) {
        this.target = target;

        target.tlNews = Utils.findRequiredViewAsType(source, R.id.tl_news, "field 'tlNews'", TabLayout.class);
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNewsActivity target = this.target;
        // The first unbind clears target, so any later call throws IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlNews = null;
        target.vpNews = null;
    }
}
