/*
 * Binds SearchAllBusinessFragment's view fields to views found in source, and routes clicks on the
 * history delete button to the fragment's OnClick through a debounced listener. Every lookup is
 * required, so a layout missing any of these ids makes the constructor throw. unbind clears the
 * fields and the listener; a second call throws IllegalStateException.
 */
package com.torvelio.ggdr.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAllBusinessFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; unbind nulls it, and that null is how unbind detects a repeated call.
   */
  private SearchAllBusinessFragment target;

  /**
   * Kept only so that unbind can detach the delete button's listener.
   */
  private View view2131231726;

  @UiThread
  public SearchAllBusinessFragment_ViewBinding(final SearchAllBusinessFragment target,
      View source) {
    this.target = target;

    View view;
    target.mHotSearchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_hotsearch_flowlayout, "field 'mHotSearchFlowlayout'", TagFlowLayout.class);
    target.mHistoryFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'mHistoryFlowlayout'", TagFlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.ll_search_all_no = Utils.findRequiredViewAsType(source, R.id.ll_search_all_no, "field 'll_search_all_no'", LinearLayout.class);
    target.ll_search_all_have = Utils.findRequiredViewAsType(source, R.id.ll_search_all_have, "field 'll_search_all_have'", LinearLayout.class);
    target.ll_search_classification_screen = Utils.findRequiredViewAsType(source, R.id.ll_search_classification_screen, "field 'll_search_classification_screen'", LinearLayout.class);
    // No field receives this view; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.search_history_delete_ib, "method 'OnClick'");
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllBusinessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.mHotSearchFlowlayout = null;
    target.mHistoryFlowlayout = null;
    target.mHistoryLayout = null;
    target.ll_search_all_no = null;
    target.ll_search_all_have = null;
    target.ll_search_classification_screen = null;

    // The listener holds the fragment, so it is removed before the view reference is dropped.
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
  }
}
