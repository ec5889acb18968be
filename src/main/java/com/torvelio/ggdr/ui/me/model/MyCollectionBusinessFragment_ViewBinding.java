/*
 * Finds the fragment's empty-state text and image views in the given root view and stores them in
 * its fields, then sets those fields back to null on unbind.
 */
package com.torvelio.ggdr.ui.me.model;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class MyCollectionBusinessFragment_ViewBinding implements Unbinder {
  private MyCollectionBusinessFragment target;

  @UiThread
  public MyCollectionBusinessFragment_ViewBinding(MyCollectionBusinessFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is missing or its view has the wrong type, and names
    // the quoted field in the error.
    target.pullEmptyTv = Utils.findRequiredViewAsType(source, R.id.pull_empty_tv, "field 'pullEmptyTv'", TextView.class);
    target.pullEmptyImg = Utils.findRequiredViewAsType(source, R.id.pull_empty_img, "field 'pullEmptyImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionBusinessFragment target = this.target;
    // unbind works only once per binding; a second call finds target already null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullEmptyTv = null;
    target.pullEmptyImg = null;
  }
}
