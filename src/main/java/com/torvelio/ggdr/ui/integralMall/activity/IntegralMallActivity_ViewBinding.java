/*
 * Binds IntegralMallActivity's banner, points text and empty-layout fields to views found by id
 * under a root view, which defaults to the window decor view, and nulls them on unbind. Each
 * lookup fails if the id is absent or belongs to a view of another class. unbind clears the target
 * on its first call, so a second call throws.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.youth.banner.Banner;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'mBanner'", Banner.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'mIntegral'", TextView.class);
    target.pull_empty_layout = Utils.findRequiredViewAsType(source, R.id.pull_empty_layout, "field 'pull_empty_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mIntegral = null;
    target.pull_empty_layout = null;
  }
}
