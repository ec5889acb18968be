/*
 * Connects a MeCouponActivity to its SlidingTabLayout and ViewPager by looking each up by id in
 * the source view, which defaults to the window's decor view. unbind nulls both fields and throws
 * if called a second time.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.yang.base.tablayout.SlidingTabLayout;

public class MeCouponActivity_ViewBinding implements Unbinder {
  private MeCouponActivity target;

  @UiThread
  public MeCouponActivity_ViewBinding(MeCouponActivity target) {
    // Uses the whole window as the search root, so the ids may sit anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCouponActivity_ViewBinding(MeCouponActivity target, View source) {
    this.target = target;

    target.tlCoupon = Utils.findRequiredViewAsType(source, R.id.tl_coupon, "field 'tlCoupon'", SlidingTabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlCoupon = null;
    target.vpCoupon = null;
  }
}
