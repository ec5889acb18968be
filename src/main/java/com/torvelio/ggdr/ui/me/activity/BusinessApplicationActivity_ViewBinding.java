/*
 * Binds the views of BusinessApplicationActivity. The constructor looks up each required view in a
 * root view and stores it in the activity's fields. It also gives seven views click listeners that
 * all forward to the single target.onViewClicked(View), which must tell the clicks apart by the
 * view it receives. unbind reverses this by clearing the fields, detaching the listeners and
 * dropping references. Construct after the activity's content view is set, and unbind at most
 * once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class BusinessApplicationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how unbind detects a repeated call.
   */
  private BusinessApplicationActivity target;

  /**
   * Each click-bound view is kept in a field so unbind can later detach its listener; the numeric
   * suffix is only part of the field name.
   */
  private View view2131231437;

  private View view2131231434;

  private View view2131231435;

  private View view2131231436;

  private View view2131230901;

  private View view2131231427;

  private View view2131231879;

  @UiThread
  public BusinessApplicationActivity_ViewBinding(BusinessApplicationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // rather than one subtree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessApplicationActivity_ViewBinding(final BusinessApplicationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted description names the field in that error.
    target.tvBaIndustry = Utils.findRequiredViewAsType(source, R.id.tv_ba_industry, "field 'tvBaIndustry'", TextView.class);
    target.rbBaOrdinary = Utils.findRequiredViewAsType(source, R.id.rb_ba_ordinary, "field 'rbBaOrdinary'", RadioButton.class);
    target.rbBaFlagship = Utils.findRequiredViewAsType(source, R.id.rb_ba_flagship, "field 'rbBaFlagship'", RadioButton.class);
    target.rgBa = Utils.findRequiredViewAsType(source, R.id.rg_ba, "field 'rgBa'", RadioGroup.class);
    target.etBaSName = Utils.findRequiredViewAsType(source, R.id.et_ba_s_name, "field 'etBaSName'", EditText.class);
    // Cast to EditText despite the tv prefix, so the activity field must accept an EditText; the
    // same holds for the fields bound in the next line and in the address-detail line.
    target.tvBaRealName = Utils.findRequiredViewAsType(source, R.id.tv_ba_real_name, "field 'tvBaRealName'", EditText.class);
    target.tvBaCNumberPhone = Utils.findRequiredViewAsType(source, R.id.tv_ba_c_number_phone, "field 'tvBaCNumberPhone'", EditText.class);
    target.tvBusinessAppTime = Utils.findRequiredViewAsType(source, R.id.tv_business_app_time, "field 'tvBusinessAppTime'", TextView.class);
    target.tvBusinessAppAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_app_address, "field 'tvBusinessAppAddress'", TextView.class);
    target.tvBusinessAppAddressD = Utils.findRequiredViewAsType(source, R.id.tv_business_app_address_d, "field 'tvBusinessAppAddressD'", EditText.class);
    target.tvBusinessAppBlState = Utils.findRequiredViewAsType(source, R.id.tv_business_app_bl_state, "field 'tvBusinessAppBlState'", TextView.class);
    target.tvBusinessAppIdCardState = Utils.findRequiredViewAsType(source, R.id.tv_business_app_id_card_state, "field 'tvBusinessAppIdCardState'", TextView.class);
    // Only a click target is needed here, so no cast; the description names the handler method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.ll_business_app_time, "method 'onViewClicked'");
    // Stored before the listener is attached so unbind can find and clear it.
    view2131231437 = view;
    // Butter Knife's debouncing listener ignores clicks until the next main-thread frame after one
    // is handled, so a rapid double tap, even across two of these views, reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler branch on which view was clicked.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_app_address, "method 'onViewClicked'");
    view2131231434 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_app_bl, "method 'onViewClicked'");
    view2131231435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_app_id_card, "method 'onViewClicked'");
    view2131231436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button goes through the same handler as the row clicks, so its case must be
    // distinguished there too.
    view = Utils.findRequiredView(source, R.id.btn_business_app, "method 'onViewClicked'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ba_industry, "method 'onViewClicked'");
    view2131231427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The service-agreement text is made clickable the same way, without being stored as an
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_ba_service_agreement, "method 'onViewClicked'");
    view2131231879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessApplicationActivity target = this.target;
    // A second unbind fails fast instead of calling setOnClickListener on the already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so even a later failure in this method leaves the binding
    // marked as cleared.
    this.target = null;

    // After this, activity code that reads these fields gets null, so it must not touch them once
    // unbound.
    target.tvBaIndustry = null;
    target.rbBaOrdinary = null;
    target.rbBaFlagship = null;
    target.rgBa = null;
    target.etBaSName = null;
    target.tvBaRealName = null;
    target.tvBaCNumberPhone = null;
    target.tvBusinessAppTime = null;
    target.tvBusinessAppAddress = null;
    target.tvBusinessAppAddressD = null;
    target.tvBusinessAppBlState = null;
    target.tvBusinessAppIdCardState = null;

    // Removing the listener drops its reference to target, so the view no longer keeps the
    // activity reachable.
    view2131231437.setOnClickListener(null);
    view2131231437 = null;
    view2131231434.setOnClickListener(null);
    view2131231434 = null;
    view2131231435.setOnClickListener(null);
    view2131231435 = null;
    view2131231436.setOnClickListener(null);
    view2131231436 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
    view2131231427.setOnClickListener(null);
    view2131231427 = null;
    view2131231879.setOnClickListener(null);
    view2131231879 = null;
  }
}
