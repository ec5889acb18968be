/*
 * Binds HomeFragment's views from a root view. The constructor looks up each required view by id
 * and casts it into the fragment's field. It also attaches a debounced click listener to five
 * views, and all of them forward to the single onViewClicked handler, which has to tell them apart
 * by id. The clickable views are kept in this object's own fields so that unbind can detach their
 * listeners later. unbind must run after the constructor, and only once, because a second call
 * finds target null and throws IllegalStateException.
 */
package com.torvelio.ggdr.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.widget.XMarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how unbind detects a repeated
   * call.
   */
  private HomeFragment target;

  /**
   * Holds the clickable view only so that unbind can remove its listener; the other four View
   * fields below follow the same pattern.
   */
  private View view2131231951;

  private View view2131231361;

  private View view2131231461;

  private View view2131231189;

  private View view2131231463;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, since that view must be both cast into a field and given a
    // listener.
    View view;
    target.mBannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'mBannerHome'", Banner.class);
    target.mRvHomeEntrance = Utils.findRequiredViewAsType(source, R.id.rv_home_entrance, "field 'mRvHomeEntrance'", RecyclerView.class);
    target.mXvHomeNotice = Utils.findRequiredViewAsType(source, R.id.xv_home_notice, "field 'mXvHomeNotice'", XMarqueeView.class);
    target.mRvHomeHotBusiness = Utils.findRequiredViewAsType(source, R.id.rv_home_hot_business, "field 'mRvHomeHotBusiness'", RecyclerView.class);
    // findRequiredView throws if source lacks this id, quoting the field and method text in the
    // message; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_home_title_location_city, "field 'tvHomeTitleLocationCity' and method 'onViewClicked'");
    target.tvHomeTitleLocationCity = Utils.castView(view, R.id.tv_home_title_location_city, "field 'tvHomeTitleLocationCity'", TextView.class);
    view2131231951 = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.im_home_notice = Utils.findRequiredViewAsType(source, R.id.im_home_notice, "field 'im_home_notice'", ImageButton.class);
    target.im_home_mall = Utils.findRequiredViewAsType(source, R.id.im_home_mall, "field 'im_home_mall'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_voucher_center, "field 'iv_voucher_center' and method 'onViewClicked'");
    target.iv_voucher_center = Utils.castView(view, R.id.iv_voucher_center, "field 'iv_voucher_center'", ImageView.class);
    view2131231361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_title_news_number = Utils.findRequiredViewAsType(source, R.id.tv_home_title_news_number, "field 'tv_home_title_news_number'", TextView.class);
    // The search bar, news frame and supply-and-demand row are bound only for clicks, so no
    // fragment field receives them.
    view = Utils.findRequiredView(source, R.id.ll_home_title_search, "method 'onViewClicked'");
    view2131231461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_home_title_news, "method 'onViewClicked'");
    view2131231189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_latest_supply_and_demand, "method 'onViewClicked'");
    view2131231463 = view;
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
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call fails at the check above instead of
    // running again.
    this.target = null;

    // Dropping the fragment's view references lets the views be released while the fragment object
    // itself lives on.
    target.mBannerHome = null;
    target.mRvHomeEntrance = null;
    target.mXvHomeNotice = null;
    target.mRvHomeHotBusiness = null;
    target.tvHomeTitleLocationCity = null;
    target.im_home_notice = null;
    target.im_home_mall = null;
    target.iv_voucher_center = null;
    target.tv_home_title_news_number = null;

    // Each listener holds the fragment as target, so it is detached before the stored view
    // reference is dropped.
    view2131231951.setOnClickListener(null);
    view2131231951 = null;
    view2131231361.setOnClickListener(null);
    view2131231361 = null;
    view2131231461.setOnClickListener(null);
    view2131231461 = null;
    view2131231189.setOnClickListener(null);
    view2131231189 = null;
    view2131231463.setOnClickListener(null);
    view2131231463 = null;
  }
}
