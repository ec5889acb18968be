/*
 * Binds the five form views of the address editing screen into the activity's fields. It registers
 * no listeners, because that screen wires its own clicks. unbind clears the fields and may run
 * only once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Searches from the window's decor view, so it must run after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target, View source) {
    this.target = target;

    // Each lookup fails with the quoted description if the id is missing or the view has the wrong
    // type.
    target.etEditAddressName = Utils.findRequiredViewAsType(source, R.id.et_edit_address_name, "field 'etEditAddressName'", EditText.class);
    target.etEditAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_edit_address_phone, "field 'etEditAddressPhone'", EditText.class);
    target.tvEditAddressContent = Utils.findRequiredViewAsType(source, R.id.tv_edit_address_content, "field 'tvEditAddressContent'", TextView.class);
    target.etEditAddressContentDetails = Utils.findRequiredViewAsType(source, R.id.et_edit_address_content_details, "field 'etEditAddressContentDetails'", EditText.class);
    target.ivEditAddressDefault = Utils.findRequiredViewAsType(source, R.id.iv_edit_address_default, "field 'ivEditAddressDefault'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the views be released with the layout.
    target.etEditAddressName = null;
    target.etEditAddressPhone = null;
    target.tvEditAddressContent = null;
    target.etEditAddressContentDetails = null;
    target.ivEditAddressDefault = null;
  }
}
