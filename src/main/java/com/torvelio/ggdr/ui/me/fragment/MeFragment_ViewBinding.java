/*
 * Binds a MeFragment to the views of its layout: the constructor looks up each required child of
 * the source view and stores it in a fragment field. Six of those views also get a debouncing
 * click listener that forwards to the fragment's onViewClicked. Those six views are kept in this
 * object's own fields so that unbind can detach the listeners later. unbind clears the fragment's
 * view fields and the stored views, and may run only once per binding.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.RoundImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, and that null marks the
   * bindings as cleared.
   */
  private MeFragment target;

  /**
   * Each of these six view fields holds a clicked view only so that unbind can remove its
   * listener.
   */
  private View view2131232001;

  private View view2131231533;

  private View view2131231659;

  private View view2131231468;

  private View view2131231331;

  private View view2131231566;

  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // A single temporary is reused for every view that needs a listener, whether or not it is also
    // stored in a fragment field.
    View view;
    target.mMeMyOrderRv = Utils.findRequiredViewAsType(source, R.id.me_my_order_rv, "field 'mMeMyOrderRv'", RecyclerView.class);
    target.mRvMeFunctionEntrance = Utils.findRequiredViewAsType(source, R.id.rv_me_function_entrance, "field 'mRvMeFunctionEntrance'", RecyclerView.class);
    target.iv_mine_head_icon = Utils.findRequiredViewAsType(source, R.id.iv_mine_head_icon, "field 'iv_mine_head_icon'", RoundImageView.class);
    target.tv_me_username = Utils.findRequiredViewAsType(source, R.id.tv_me_username, "field 'tv_me_username'", TextView.class);
    target.tv_me_mobile = Utils.findRequiredViewAsType(source, R.id.tv_me_mobile, "field 'tv_me_mobile'", TextView.class);
    target.llMeLoginIn = Utils.findRequiredViewAsType(source, R.id.ll_me_login_in, "field 'llMeLoginIn'", LinearLayout.class);
    // Lookup and cast are separate steps here because the same view is both assigned to a field
    // and given a listener, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.tv_me_login_out, "field 'tvMeLoginOut' and method 'onViewClicked'");
    target.tvMeLoginOut = Utils.castView(view, R.id.tv_me_login_out, "field 'tvMeLoginOut'", TextView.class);
    view2131232001 = view;
    // The debouncing listener filters out rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view v to the one shared onViewClicked method.
        target.onViewClicked(v);
      }
    });
    target.mBusinessRecycler = Utils.findRequiredViewAsType(source, R.id.rv_me_business_recycler, "field 'mBusinessRecycler'", RecyclerView.class);
    target.merchant_function = Utils.findRequiredViewAsType(source, R.id.merchant_function, "field 'merchant_function'", TextView.class);
    target.me_my_order_open_vip_txt = Utils.findRequiredViewAsType(source, R.id.me_my_order_open_vip_txt, "field 'me_my_order_open_vip_txt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_my_order_open_vip, "field 'me_my_order_open_vip' and method 'onViewClicked'");
    target.me_my_order_open_vip = Utils.castView(view, R.id.me_my_order_open_vip, "field 'me_my_order_open_vip'", LinearLayout.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rcl_mine_head_sign, "field 'rcl_mine_head_sign' and method 'onViewClicked'");
    target.rcl_mine_head_sign = Utils.castView(view, R.id.rcl_mine_head_sign, "field 'rcl_mine_head_sign'", TextView.class);
    view2131231659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_me_no_login = Utils.findRequiredViewAsType(source, R.id.tv_me_no_login, "field 'tv_me_no_login'", TextView.class);
    // Only a listener is attached here; no fragment field refers to this view.
    view = Utils.findRequiredView(source, R.id.ll_mine_personal, "method 'onViewClicked'");
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_me_setting, "method 'onViewClicked'");
    view2131231331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_order_all_ll, "method 'onViewClicked'");
    view2131231566 = view;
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
    MeFragment target = this.target;
    // A second call to unbind, or any call after target has been cleared, fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding counts as released from this
    // point on.
    this.target = null;

    // The fragment keeps no references to views after unbinding.
    target.mMeMyOrderRv = null;
    target.mRvMeFunctionEntrance = null;
    target.iv_mine_head_icon = null;
    target.tv_me_username = null;
    target.tv_me_mobile = null;
    target.llMeLoginIn = null;
    target.tvMeLoginOut = null;
    target.mBusinessRecycler = null;
    target.merchant_function = null;
    target.me_my_order_open_vip_txt = null;
    target.me_my_order_open_vip = null;
    target.rcl_mine_head_sign = null;
    target.tv_me_no_login = null;

    // Each listener is an anonymous class that captures target, so it is removed before the view
    // reference is dropped; otherwise the view would keep the fragment reachable.
    view2131232001.setOnClickListener(null);
    view2131232001 = null;
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231659.setOnClickListener(null);
    view2131231659 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231331.setOnClickListener(null);
    view2131231331 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
  }
}
