/*
 * Connects MineIntegralActivity to its layout by placing the TextView with id txt_integral into
 * the mIntegral field. The field is cleared again on unbind.
 */
package com.torvelio.ggdr.ui.integralMall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class MineIntegralActivity_ViewBinding implements Unbinder {
  private MineIntegralActivity target;

  @UiThread
  public MineIntegralActivity_ViewBinding(MineIntegralActivity target) {
    // The decor view is the root of the activity window, so the lookup searches every view in the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineIntegralActivity_ViewBinding(MineIntegralActivity target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing or is not a TextView, naming mIntegral in the
    // message.
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.txt_integral, "field 'mIntegral'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIntegralActivity target = this.target;
    // Repeated unbinding throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIntegral = null;
  }
}
