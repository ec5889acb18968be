/*
 * Connects BusinessFragment's annotated fields and its onViewClicked handler to the views in the
 * layout. The constructor finds each required view, assigns it to a field, and sets click
 * listeners on the three clickable views. unbind undoes every one of those steps.
 */
package com.torvelio.ggdr.ui.business.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class BusinessFragment_ViewBinding implements Unbinder {
  private BusinessFragment target;

  /**
   * This field and the next two keep the clickable views so that unbind can remove their listeners
   * later.
   */
  private View view2131231304;

  private View view2131231446;

  private View view2131231238;

  @UiThread
  public BusinessFragment_ViewBinding(final BusinessFragment target, View source) {
    this.target = target;

    View view;
    target.business_tablayout = Utils.findRequiredViewAsType(source, R.id.business_tablayout, "field 'business_tablayout'", TabLayout.class);
    target.business_viewpager = Utils.findRequiredViewAsType(source, R.id.business_viewpager, "field 'business_viewpager'", ViewPager.class);
    // The same view fills the ivBusinessDisplayModeChange field and also gets a click listener, so
    // it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_business_display_mode_change, "field 'ivBusinessDisplayModeChange' and method 'onViewClicked'");
    target.ivBusinessDisplayModeChange = Utils.castView(view, R.id.iv_business_display_mode_change, "field 'ivBusinessDisplayModeChange'", ImageView.class);
    view2131231304 = view;
    // Each of the three listeners sends the click to the same onViewClicked method, which tells
    // the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flMapBusiness = Utils.findRequiredViewAsType(source, R.id.fl_map_business, "field 'flMapBusiness'", FrameLayout.class);
    target.llModeList = Utils.findRequiredViewAsType(source, R.id.ll_mode_list, "field 'llModeList'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_business_title_search, "method 'onViewClicked'");
    view2131231446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_map_this, "method 'onViewClicked'");
    view2131231238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessFragment target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.business_tablayout = null;
    target.business_viewpager = null;
    target.ivBusinessDisplayModeChange = null;
    target.flMapBusiness = null;
    target.llModeList = null;

    // Clearing the listeners drops their references to the fragment, and nulling the fields
    // releases the views.
    view2131231304.setOnClickListener(null);
    view2131231304 = null;
    view2131231446.setOnClickListener(null);
    view2131231446 = null;
    view2131231238.setOnClickListener(null);
    view2131231238 = null;
  }
}
