/*
 * Looks up the activity's views under a root view, stores them in the activity's fields, and sends
 * clicks on three of them to the activity's onViewClicked. The constructor must run after the
 * activity's layout is set, because each lookup requires its view to exist. unbind reverses this
 * work by nulling the fields and removing the three listeners, and it can succeed only once per
 * binding.
 */
package com.torvelio.ggdr.ui.ease.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class GaodeMap_SelectAddressActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can clear the activity's fields. It is set to null there, which marks
     * the binding as cleared.
     */
    private GaodeMap_SelectAddressActivity target;
    private View view2131230759;
    private View view2131230749;
    private View view2131231793;

    @UiThread
    public GaodeMap_SelectAddressActivity_ViewBinding(GaodeMap_SelectAddressActivity target) {
        // Searching from the window's decor view means every ID is looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GaodeMap_SelectAddressActivity_ViewBinding(final GaodeMap_SelectAddressActivity target, View source) {
        this.target = target;

        View view;
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.act_baidu_edit, "field 'mEdit'", EditText.class);

        // The view is fetched untyped first because it serves both as the typed field and as the
        // owner of the click listener.
        view = Utils.findRequiredView(source, R.id.act_baidu_search, "field 'mSearchTv' and method 'onViewClicked'");
        target.mSearchTv = Utils.castView(view, R.id.act_baidu_search, "field 'mSearchTv'", Button.class);
        view2131230759 = view;

        // The debouncing listener drops a click that comes while a previous click is still being
        // handled, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All three listeners call the same handler, so onViewClicked must tell the views
                // apart, for example by the clicked view's ID.
                target.onViewClicked(clickedView);
            }
        });
        target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.act_baidu_edit_layout, "field 'mEditLayout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.act_aMap_back_location, "field 'mAMapBackLocation' and method 'onViewClicked'");
        target.mAMapBackLocation = Utils.castView(view, R.id.act_aMap_back_location, "field 'mAMapBackLocation'", ImageButton.class);
        view2131230749 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        target.mMListView2 = Utils.findRequiredViewAsType(source, R.id.mListView2, "field 'mMListView2'", ListView.class);

        view = Utils.findRequiredView(source, R.id.success_tv, "field 'mSuccessTv' and method 'onViewClicked'");
        target.mSuccessTv = Utils.castView(view, R.id.success_tv, "field 'mSuccessTv'", TextView.class);
        view2131231793 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GaodeMap_SelectAddressActivity target = this.target;
        // A second unbind finds target already null and throws here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdit = null;
        target.mSearchTv = null;
        target.mEditLayout = null;
        target.mAMapBackLocation = null;
        target.mMListView2 = null;
        target.mSuccessTv = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        view2131230759.setOnClickListener(null);
        view2131230759 = null;
        view2131230749.setOnClickListener(null);
        view2131230749 = null;
        view2131231793.setOnClickListener(null);
        view2131231793 = null;
    }
}
