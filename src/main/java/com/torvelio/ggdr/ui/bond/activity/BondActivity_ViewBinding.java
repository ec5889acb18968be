/*
 * Attaches BondActivity's layout to the activity: the constructor looks up each required view,
 * stores it in the matching field of target, and gives four views click listeners that all call
 * target.setOnClick. The four clickable views are also kept in this object's own fields so that
 * unbind can remove their listeners later. Call unbind only once, after the constructor has run;
 * it clears every field it set on target and detaches every listener it added.
 */
package com.torvelio.ggdr.ui.bond.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class BondActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings are
   * already gone and a second unbind fails.
   */
  private BondActivity target;

  /**
   * Holds the text_receive_return view so unbind can remove the click listener added to it; the
   * other three view fields do the same for their views.
   */
  private View view2131231817;

  private View view2131231750;

  private View view2131231744;

  private View view2131231816;

  @UiThread
  public BondActivity_ViewBinding(BondActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BondActivity_ViewBinding(final BondActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, and the quoted text names the field in that error.
    target.selectOrdinaryImg = Utils.findRequiredViewAsType(source, R.id.select_ordinary_Img, "field 'selectOrdinaryImg'", ImageView.class);
    target.selectFlagshipImg = Utils.findRequiredViewAsType(source, R.id.select_Flagship_Img, "field 'selectFlagshipImg'", ImageView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_Price, "field 'textPrice'", TextView.class);
    target.select_display_ordinary_text = Utils.findRequiredViewAsType(source, R.id.select_display_ordinary_text, "field 'select_display_ordinary_text'", TextView.class);
    target.text_display_Time = Utils.findRequiredViewAsType(source, R.id.text_display_Time, "field 'text_display_Time'", TextView.class);
    target.text_display_Price = Utils.findRequiredViewAsType(source, R.id.text_display_Price, "field 'text_display_Price'", TextView.class);
    target.mbondSelectLin = Utils.findRequiredViewAsType(source, R.id.bond_Select_Lin, "field 'mbondSelectLin'", LinearLayout.class);
    target.mbonddisplayLin = Utils.findRequiredViewAsType(source, R.id.bond_display_Lin, "field 'mbonddisplayLin'", LinearLayout.class);
    // This view is both a field and a click source, so it is fetched once, cast for the field, and
    // the same reference is used for the listener.
    view = Utils.findRequiredView(source, R.id.text_receive_return, "field 'text_receive_return' and method 'setOnClick'");
    target.text_receive_return = Utils.castView(view, R.id.text_receive_return, "field 'text_receive_return'", TextView.class);
    view2131231817 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click has finished
    // dispatching, so a quick double tap runs setOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    target.text_Tips_ww = Utils.findRequiredViewAsType(source, R.id.text_Tips_ww, "field 'text_Tips_ww'", WebView.class);
    // select_ordinary_Lin gets a click handler but no field on target; it is kept only in
    // view2131231750 so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.select_ordinary_Lin, "method 'setOnClick'");
    view2131231750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_Flagship_lin, "method 'setOnClick'");
    view2131231744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_receive_but, "method 'setOnClick'");
    view2131231816 = view;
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
    BondActivity target = this.target;
    // A second unbind on the same object reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectOrdinaryImg = null;
    target.selectFlagshipImg = null;
    target.textPrice = null;
    target.select_display_ordinary_text = null;
    target.text_display_Time = null;
    target.text_display_Price = null;
    target.mbondSelectLin = null;
    target.mbonddisplayLin = null;
    target.text_receive_return = null;
    target.text_Tips_ww = null;

    // The anonymous listeners capture target, so they are removed before the view references are
    // dropped, and the views no longer point back to the activity.
    view2131231817.setOnClickListener(null);
    view2131231817 = null;
    view2131231750.setOnClickListener(null);
    view2131231750 = null;
    view2131231744.setOnClickListener(null);
    view2131231744 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;
  }
}
