/*
 * Binds the search screen's five views to the activity's fields by id, and unbind sets them back
 * to null. No click listeners are attached here, so unbind only clears the references, and a
 * second call throws.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class SearchAllActivity_ViewBinding implements Unbinder {
    private SearchAllActivity target;

    /**
     * Looks the views up under the window's decor view.
     */
    @UiThread
    public SearchAllActivity_ViewBinding(SearchAllActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAllActivity_ViewBinding(SearchAllActivity target, View source) {
        this.target = target;

        target.search_tablayout = Utils.findRequiredViewAsType(source, R.id.search_tablayout, "field 'search_tablayout'", TabLayout.class);
        target.search_viewpager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'search_viewpager'", ViewPager.class);
        target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
        target.ib_search_clean = Utils.findRequiredViewAsType(source, R.id.ib_search_clean, "field 'ib_search_clean'", ImageButton.class);
        // The txt_search id is bound to the field named mSearchTv.
        target.mSearchTv = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'mSearchTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAllActivity target = this.target;
        // Fails on a repeated unbind before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_tablayout = null;
        target.search_viewpager = null;
        target.edit_search = null;
        target.ib_search_clean = null;
        target.mSearchTv = null;
    }
}
