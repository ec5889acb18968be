/*
 * Connects the details activity's webView field to the view with id details_webview. It searches
 * the window's decor view when no source view is given, and unbind clears the field again.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.util.ProgressWebView;

public class PlatformBulletinDetailsActivity_ViewBinding implements Unbinder {
  private PlatformBulletinDetailsActivity target;

  @UiThread
  public PlatformBulletinDetailsActivity_ViewBinding(PlatformBulletinDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformBulletinDetailsActivity_ViewBinding(PlatformBulletinDetailsActivity target, View source) {
    this.target = target;

    // Throws at bind time if the view is missing or is not a ProgressWebView, and names the field
    // in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.details_webview, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformBulletinDetailsActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
