/*
 * Connects SearchAllGoodsFragment to the views of an inflated layout. It assigns each bound field
 * by id and attaches a debounced click listener that forwards to the fragment's OnClick for five
 * views. The constructor must run on a layout that contains every required id, since the lookup
 * helpers throw when one is missing. unbind reverses it by nulling the fragment's fields,
 * detaching the listeners and clearing the held references. A second unbind call throws.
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

public class SearchAllGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SearchAllGoodsFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View view2131230988;

  private View view2131232176;

  private View view2131232178;

  private View view2131231485;

  private View view2131231726;

  @UiThread
  public SearchAllGoodsFragment_ViewBinding(final SearchAllGoodsFragment target, View source) {
    this.target = target;

    View view;
    // The mask view is both a field and a click source, so the looked-up view serves for the
    // assignment and the listener.
    view = Utils.findRequiredView(source, R.id.commodity_classification_mask_view, "field 'commodityClassificationMaskView' and method 'OnClick'");
    target.commodityClassificationMaskView = view;
    view2131230988 = view;
    // The debouncing listener filters rapid repeat taps before forwarding the view to OnClick,
    // where the view id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    target.mHotSearchFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_hotsearch_flowlayout, "field 'mHotSearchFlowlayout'", TagFlowLayout.class);
    target.mHistoryFlowlayout = Utils.findRequiredViewAsType(source, R.id.search_history_flowlayout, "field 'mHistoryFlowlayout'", TagFlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'mHistoryLayout'", LinearLayout.class);
    target.ll_search_all_no = Utils.findRequiredViewAsType(source, R.id.ll_search_all_no, "field 'll_search_all_no'", LinearLayout.class);
    target.ll_search_all_have = Utils.findRequiredViewAsType(source, R.id.ll_search_all_have, "field 'll_search_all_have'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_search_class_praise, "field 'txt_search_class_praise' and method 'OnClick'");
    // castView checks the already-found view's type, so the same view instance gets both the field
    // and the listener.
    target.txt_search_class_praise = Utils.castView(view, R.id.txt_search_class_praise, "field 'txt_search_class_praise'", TextView.class);
    view2131232176 = view;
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
    // The delete button and the price container are click-only: no field is assigned, only the
    // listener and the held reference.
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
    SearchAllGoodsFragment target = this.target;
    // Clearing target first means any later call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.commodityClassificationMaskView = null;
    target.mHotSearchFlowlayout = null;
    target.mHistoryFlowlayout = null;
    target.mHistoryLayout = null;
    target.ll_search_all_no = null;
    target.ll_search_all_have = null;
    target.txt_search_class_praise = null;
    target.txt_search_class_sales_volume = null;
    target.txt_search_class_price = null;
    target.iv_search_class_price = null;

    // Each held view loses its listener, so taps can no longer reach the fragment.
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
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
