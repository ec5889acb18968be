/*
 * Fills the six view fields of BingMobileActivity by looking each one up by ID in a source view,
 * and unbind sets them back to null. Each lookup uses findRequiredViewAsType, which throws if the
 * ID is missing or the view has another type.
 */
package com.torvelio.ggdr.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class BingMobileActivity_ViewBinding implements Unbinder {
  private BingMobileActivity target;

  @UiThread
  public BingMobileActivity_ViewBinding(BingMobileActivity target) {
    // Without a given source view, the search covers the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BingMobileActivity_ViewBinding(BingMobileActivity target, View source) {
    this.target = target;

    target.ed_bing_mobile_mobile = Utils.findRequiredViewAsType(source, R.id.ed_bing_mobile_mobile, "field 'ed_bing_mobile_mobile'", EditText.class);
    target.ed_bing_mobile_code = Utils.findRequiredViewAsType(source, R.id.ed_bing_mobile_code, "field 'ed_bing_mobile_code'", EditText.class);
    target.tv_bing_mobile_get_code = Utils.findRequiredViewAsType(source, R.id.tv_bing_mobile_get_code, "field 'tv_bing_mobile_get_code'", TextView.class);
    target.ed_bing_mobile_pwd = Utils.findRequiredViewAsType(source, R.id.ed_bing_mobile_pwd, "field 'ed_bing_mobile_pwd'", EditText.class);
    target.ed_bing_mobile_once_pwd = Utils.findRequiredViewAsType(source, R.id.ed_bing_mobile_once_pwd, "field 'ed_bing_mobile_once_pwd'", EditText.class);
    target.ll_bing_mobile_pwd = Utils.findRequiredViewAsType(source, R.id.ll_bing_mobile_pwd, "field 'll_bing_mobile_pwd'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BingMobileActivity target = this.target;
    // target is nulled after the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_bing_mobile_mobile = null;
    target.ed_bing_mobile_code = null;
    target.tv_bing_mobile_get_code = null;
    target.ed_bing_mobile_pwd = null;
    target.ed_bing_mobile_once_pwd = null;
    target.ll_bing_mobile_pwd = null;
  }
}
