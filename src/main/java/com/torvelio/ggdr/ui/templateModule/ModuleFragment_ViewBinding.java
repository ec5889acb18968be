/*
 * Looks up frg_module_rv in the given view by id and assigns it to the fragment, failing with a
 * message naming the field if it is missing or of the wrong type. unbind sets that field to null
 * again.
 */
package com.torvelio.ggdr.ui.templateModule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ModuleFragment_ViewBinding implements Unbinder {
  private ModuleFragment target;

  @UiThread
  public ModuleFragment_ViewBinding(ModuleFragment target, View source) {
    this.target = target;

    target.frg_module_rv = Utils.findRequiredViewAsType(source, R.id.frg_module_rv, "field 'frg_module_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleFragment target = this.target;
    // A second unbind throws, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_module_rv = null;
  }
}
