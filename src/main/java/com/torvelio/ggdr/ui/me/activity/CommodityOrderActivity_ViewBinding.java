/*
 * Binds CommodityOrderActivity's tab strip and pager to the views with matching ids in its layout,
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it must run after the content view is set.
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

public class CommodityOrderActivity_ViewBinding implements Unbinder
{
    private CommodityOrderActivity target;

    @UiThread
    public CommodityOrderActivity_ViewBinding(CommodityOrderActivity target)
    {
        this(target, target.getWindow()
                           .getDecorView());
    }

    @UiThread
    public CommodityOrderActivity_ViewBinding(CommodityOrderActivity target, View source)
    {
        this.target = target;

        // Throws if either id is missing or its view has a different class.
        target.collect_tablayout = Utils.findRequiredViewAsType(source, R.id.collect_tablayout, "field 'collect_tablayout'", TabLayout.class);
        target.collect_viewpager = Utils.findRequiredViewAsType(source, R.id.collect_viewpager, "field 'collect_viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // A second unbind finds target null and throws.
        CommodityOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collect_tablayout = null;
        target.collect_viewpager = null;
    }
}
