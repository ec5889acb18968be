/*
 * Binds edit_search into mSearch on construction and sets it back to null on unbind. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class SearchKeywordActivity_ViewBinding implements Unbinder {
    private SearchKeywordActivity target;

    @UiThread
    public SearchKeywordActivity_ViewBinding(SearchKeywordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchKeywordActivity_ViewBinding(SearchKeywordActivity target, View source) {
        this.target = target;

        // Fails at once with an exception if edit_search is missing or is not an EditText.
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mSearch'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchKeywordActivity target = this.target;
        // Unbinding a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearch = null;
    }
}
