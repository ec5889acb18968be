/*
 * Wires UploadBusinessLicenseActivity's image, text fields and radio controls to their views, and
 * routes clicks on the image and the submit button into onViewClicked. Both click listeners are
 * ButterKnife DebouncingOnClickListener instances, so a click that arrives right after another
 * click on a bound view is dropped. unbind clears every field and detaches both listeners, and it
 * may run only once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class UploadBusinessLicenseActivity_ViewBinding implements Unbinder {
  private UploadBusinessLicenseActivity target;

  /**
   * Kept so unbind can remove this listener; the image view is both a bound field and a click
   * source.
   */
  private View iconClickView;

  /**
   * The activity has no field for the submit button, so this is the only reference left for
   * detaching its listener.
   */
  private View submitClickView;

  @UiThread
  public UploadBusinessLicenseActivity_ViewBinding(UploadBusinessLicenseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadBusinessLicenseActivity_ViewBinding(final UploadBusinessLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    // Uses findRequiredView and then castView, instead of findRequiredViewAsType, because the same
    // view object is also needed for the listener. The description names both uses for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_upload_business_lic_icon, "field 'ivUploadBusinessLicIcon' and method 'onViewClicked'");
    target.ivUploadBusinessLicIcon = Utils.castView(view, R.id.iv_upload_business_lic_icon, "field 'ivUploadBusinessLicIcon'", ImageView.class);
    iconClickView = view;
    // Passes the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etUploadBusinessLicName = Utils.findRequiredViewAsType(source, R.id.et_upload_business_lic_name, "field 'etUploadBusinessLicName'", EditText.class);
    target.etUploadBusinessLicLpName = Utils.findRequiredViewAsType(source, R.id.et_upload_business_lic_lp_name, "field 'etUploadBusinessLicLpName'", EditText.class);
    target.etUploadBusinessLicRegisterNumber = Utils.findRequiredViewAsType(source, R.id.et_upload_business_lic_register_number, "field 'etUploadBusinessLicRegisterNumber'", EditText.class);
    target.etUploadBusinessLicAddress = Utils.findRequiredViewAsType(source, R.id.et_upload_business_lic_address, "field 'etUploadBusinessLicAddress'", EditText.class);
    target.rbUblLong = Utils.findRequiredViewAsType(source, R.id.rb_ubl_long, "field 'rbUblLong'", RadioButton.class);
    target.rbUblFixed = Utils.findRequiredViewAsType(source, R.id.rb_ubl_fixed, "field 'rbUblFixed'", RadioButton.class);
    target.rgUbl = Utils.findRequiredViewAsType(source, R.id.rg_ubl, "field 'rgUbl'", RadioGroup.class);
    // A method binding only: the button is looked up for its click and is not stored on the
    // target.
    view = Utils.findRequiredView(source, R.id.btn_ubl, "method 'onViewClicked'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadBusinessLicenseActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUploadBusinessLicIcon = null;
    target.etUploadBusinessLicName = null;
    target.etUploadBusinessLicLpName = null;
    target.etUploadBusinessLicRegisterNumber = null;
    target.etUploadBusinessLicAddress = null;
    target.rbUblLong = null;
    target.rbUblFixed = null;
    target.rgUbl = null;

    // Removing the listeners drops their captured reference to target, so the listeners no longer
    // reach the activity.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
