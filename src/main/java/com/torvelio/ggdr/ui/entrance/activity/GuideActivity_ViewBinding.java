/*
 * Fills GuideActivity's pager and button fields from the source view and sends button clicks to
 * GuideActivity.onClick; unbind undoes both. The one-argument constructor uses the window's decor
 * view as the source. A required view that is missing or of the wrong type makes the lookup throw.
 */
package com.torvelio.ggdr.ui.entrance.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Holds the button so unbind can remove the click listener attached below.
   */
  private View view2131230782;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.act_guide_vp = Utils.findRequiredViewAsType(source, R.id.act_guide_vp, "field 'act_guide_vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.act_guide_btn, "field 'act_guide_btn' and method 'onClick'");
    target.act_guide_btn = Utils.castView(view, R.id.act_guide_btn, "field 'act_guide_btn'", TextView.class);
    view2131230782 = view;
    // The debouncing listener drops a repeated click posted right after one that is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_guide_vp = null;
    target.act_guide_btn = null;

    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
