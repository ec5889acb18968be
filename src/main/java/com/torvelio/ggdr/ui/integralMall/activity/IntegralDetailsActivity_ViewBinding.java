/*
 * Wires IntegralDetailsActivity's view fields to views in a layout and clears them again. The
 * one-argument constructor uses the activity's window decor view as the search root and passes it
 * to the two-argument constructor. That constructor looks up each field by resource id with
 * Utils.findRequiredViewAsType, passing a field label for the failure message. unbind drops the
 * stored target and nulls every field.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.ProgressWebView;
import com.youth.banner.Banner;

public class IntegralDetailsActivity_ViewBinding implements Unbinder {
  private IntegralDetailsActivity target;

  @UiThread
  public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralDetailsActivity_ViewBinding(IntegralDetailsActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under source; if it doesn't, the quoted
    // label names the field in the error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'mBanner'", Banner.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
    target.mStore = Utils.findRequiredViewAsType(source, R.id.txt_store, "field 'mStore'", TextView.class);
    target.mStock = Utils.findRequiredViewAsType(source, R.id.txt_stock, "field 'mStock'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ProgressWebView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.lay_header, "field 'mHeader'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralDetailsActivity target = this.target;
    // A second unbind finds the target already null and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mName = null;
    target.mStore = null;
    target.mStock = null;
    target.mWebView = null;
    target.mHeader = null;
    target.mScrollView = null;
  }
}
