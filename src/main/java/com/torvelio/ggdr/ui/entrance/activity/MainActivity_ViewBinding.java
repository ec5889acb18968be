/*
 * Fills MainActivity's pager, bottom navigation bar and mask view from the source view. A required
 * view that is missing or of the wrong type makes the lookup throw. unbind sets the same three
 * fields back to null. No listeners are attached, so clearing the fields is all unbind has to do.
 */
package com.torvelio.ggdr.ui.entrance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.widget.BottomNavBar;
import com.yang.base.widgets.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.act_main_vp = Utils.findRequiredViewAsType(source, R.id.act_main_vp, "field 'act_main_vp'", NoScrollViewPager.class);
    target.act_main_bnb = Utils.findRequiredViewAsType(source, R.id.act_main_bnb, "field 'act_main_bnb'", BottomNavBar.class);
    target.homeMaskView = Utils.findRequiredView(source, R.id.home_mask_view, "field 'homeMaskView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_main_vp = null;
    target.act_main_bnb = null;
    target.homeMaskView = null;
  }
}
