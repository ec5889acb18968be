/*
 * Binds the identity-card upload screen's views into its activity. It wires three click targets
 * (the two card images and the submit button) to the activity's single onViewClicked handler,
 * which must tell them apart by view id. The constructor has to run after the layout is set so the
 * ids can be found. unbind reverses every field assignment and listener so the activity can be
 * released.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class CorporateIdentityCardUploadActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private CorporateIdentityCardUploadActivity target;

  private View ivIdCardImgZView;

  private View ivIdCardImgFView;

  private View btnCicuView;

  @UiThread
  public CorporateIdentityCardUploadActivity_ViewBinding(CorporateIdentityCardUploadActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporateIdentityCardUploadActivity_ViewBinding(final CorporateIdentityCardUploadActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is absent from the layout, rather than leaving a
    // null field.
    view = Utils.findRequiredView(source, R.id.iv_id_card_img_z, "field 'ivIdCardImgZ' and method 'onViewClicked'");
    target.ivIdCardImgZ = Utils.castView(view, R.id.iv_id_card_img_z, "field 'ivIdCardImgZ'", ImageView.class);
    // Kept only so unbind can detach this listener later.
    ivIdCardImgZView = view;
    // Debouncing skips a click that arrives while another click from these listeners is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_id_card_img_f, "field 'ivIdCardImgF' and method 'onViewClicked'");
    target.ivIdCardImgF = Utils.castView(view, R.id.iv_id_card_img_f, "field 'ivIdCardImgF'", ImageView.class);
    ivIdCardImgFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCicuRealName = Utils.findRequiredViewAsType(source, R.id.et_cicu_real_name, "field 'etCicuRealName'", EditText.class);
    target.etCicuIdNumber = Utils.findRequiredViewAsType(source, R.id.et_cicu_id_number, "field 'etCicuIdNumber'", EditText.class);
    // The button gets a listener but no activity field, so only its local reference is stored.
    view = Utils.findRequiredView(source, R.id.btn_cicu, "method 'onViewClicked'");
    btnCicuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporateIdentityCardUploadActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIdCardImgZ = null;
    target.ivIdCardImgF = null;
    target.etCicuRealName = null;
    target.etCicuIdNumber = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity.
    ivIdCardImgZView.setOnClickListener(null);
    ivIdCardImgZView = null;
    ivIdCardImgFView.setOnClickListener(null);
    ivIdCardImgFView = null;
    btnCicuView.setOnClickListener(null);
    btnCicuView = null;
  }
}
