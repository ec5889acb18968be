/*
 * Links an InviteFriendsActivity to its layout: four required views are looked up by id and
 * assigned to the activity's fields. The back, share and right buttons each get a listener that
 * forwards the click to setOnClick. The three button views are kept in fields so unbind can remove
 * their listeners and drop every reference; unbind may run only once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View titleBarBackView;
  private View butView;
  private View rightButView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlell = Utils.findRequiredViewAsType(source, R.id.invitefriends_title_ll, "field 'mTitlell'", RelativeLayout.class);
    target.mCodeText = Utils.findRequiredViewAsType(source, R.id.invitefriends_CodeText, "field 'mCodeText'", TextView.class);
    target.mCodeImag = Utils.findRequiredViewAsType(source, R.id.invitefriends_CodeImag, "field 'mCodeImag'", ImageView.class);
    target.mExplain = Utils.findRequiredViewAsType(source, R.id.invitefriends_Explain, "field 'mExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.invitefriends_title_bar_back, "method 'setOnClick'");
    titleBarBackView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread
    // re-enables clicks, so a quick double tap reaches setOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitefriends_but, "method 'setOnClick'");
    butView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitefriends_Right_but, "method 'setOnClick'");
    rightButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlell = null;
    target.mCodeText = null;
    target.mCodeImag = null;
    target.mExplain = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    butView.setOnClickListener(null);
    butView = null;
    rightButView.setOnClickListener(null);
    rightButView = null;
  }
}
