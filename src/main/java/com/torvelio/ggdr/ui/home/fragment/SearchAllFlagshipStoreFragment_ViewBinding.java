/*
 * Finds the SearchAllFlagshipStoreFragment views by resource id, assigns them to its fields, and
 * routes clicks on four views to its OnClick method. The constructor sets up the fields and
 * listeners, and unbind undoes both in the same grouping. Views that are only click targets are
 * held in the numbered fields, so their listeners can be removed later.
 */
package com.torvelio.ggdr.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchAllFlagshipStoreFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind call finds it null and throws.
   */
  private SearchAllFlagshipStoreFragment target;

  /**
   * Each of these keeps one clicked view so unbind can remove its listener; the fragment itself
   * has no field for some of them.
   */
  private View view2131232176;

  private View view2131232178;

  private View view2131231726;

  private View view2131231485;

  @UiThread
  public SearchAllFlagshipStoreFragment_ViewBinding(final SearchAllFlagshipStoreFragment target,
      View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the id is missing from the layout or the view has
    // another type, so a layout change fails at bind time.
    target.mHotSearchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_hotsearch_flowlayout, "field 'mHotSearchFlowlayout'", TagFlowLayout.class);
    target.mHistoryFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'mHistoryFlowlayout'", TagFlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.ll_search_all_no = Utils.findRequiredViewAsType(source, R.id.ll_search_all_no, "field 'll_search_all_no'", LinearLayout.class);
    target.ll_search_all_have = Utils.findRequiredViewAsType(source, R.id.ll_search_all_have, "field 'll_search_all_have'", LinearLayout.class);
    // The praise label is both a field and a click target, so it is found once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.txt_search_class_praise, "field 'txt_search_class_praise' and method 'OnClick'");
    target.txt_search_class_praise = Utils.castView(view, R.id.txt_search_class_praise, "field 'txt_search_class_praise'", TextView.class);
    view2131232176 = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous bound click
    // has finished being posted, so a double tap does not sort twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_search_class_sales_volume, "field 'txt_search_class_sales_volume' and method 'OnClick'");
    target.txt_search_class_sales_volume = Utils.castView(view, R.id.txt_search_class_sales_volume, "field 'txt_search_class_sales_volume'", TextView.class);
    view2131232178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txt_search_class_price = Utils.findRequiredViewAsType(source, R.id.txt_search_class_price, "field 'txt_search_class_price'", TextView.class);
    target.iv_search_class_price = Utils.findRequiredViewAsType(source, R.id.iv_search_class_price, "field 'iv_search_class_price'", ImageView.class);
    // The delete button and the price container are click targets only, so they are found but
    // never assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.search_history_delete_ib, "method 'OnClick'");
    view2131231726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_class_price, "method 'OnClick'");
    view2131231485 = view;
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
    // Reading and clearing target first makes a repeated unbind fail fast.
    SearchAllFlagshipStoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are gone.
    target.mHotSearchFlowlayout = null;
    target.mHistoryFlowlayout = null;
    target.mHistoryLayout = null;
    target.ll_search_all_no = null;
    target.ll_search_all_have = null;
    target.txt_search_class_praise = null;
    target.txt_search_class_sales_volume = null;
    target.txt_search_class_price = null;
    target.iv_search_class_price = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through
    // their click handlers.
    view2131232176.setOnClickListener(null);
    view2131232176 = null;
    view2131232178.setOnClickListener(null);
    view2131232178 = null;
    view2131231726.setOnClickListener(null);
    view2131231726 = null;
    view2131231485.setOnClickListener(null);
    view2131231485 = null;
  }
}
