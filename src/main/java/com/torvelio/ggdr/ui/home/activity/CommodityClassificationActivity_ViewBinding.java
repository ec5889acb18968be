/*
 * Binds the commodity classification screen's views to fields of the activity and sends clicks on
 * seven views to the activity's one onViewClicked method. The constructor looks up each view by id
 * inside a source view with ButterKnife's Utils and stores it on the target. For each clickable
 * view it also keeps the view in a private field so that unbind can detach its listener. unbind
 * has to run once after binding: it nulls the target's fields, removes the click listeners and
 * drops every stored reference, and a second call throws.
 */
package com.torvelio.ggdr.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class CommodityClassificationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, so null means the bindings are already gone.
     */
    private CommodityClassificationActivity target;

    /**
     * Each of these fields keeps one view that got a click listener, so unbind can set that
     * listener back to null; none of them is assigned after the constructor.
     */
    private View view2131230988;
    private View view2131231309;
    private View view2131231448;
    private View view2131231450;
    private View view2131232109;
    private View view2131232111;
    private View view2131231449;

    /**
     * Binds against the window's decor view, so every id below must be found somewhere in the
     * activity's content.
     */
    @UiThread
    public CommodityClassificationActivity_ViewBinding(CommodityClassificationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call fails when the id is not in source; its string names the field
     * and method for the error message.
     */
    @UiThread
    public CommodityClassificationActivity_ViewBinding(final CommodityClassificationActivity target, View source) {
        this.target = target;

        // Reused as a holder for each view that needs both a field and a listener, or only a
        // listener.
        View view;
        target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.mRefreshView, "field 'mRefreshView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.commodity_classification_mask_view, "field 'commodityClassificationMaskView' and method 'onViewClicked'");
        target.commodityClassificationMaskView = view;
        view2131230988 = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a quick double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_commodity_class = Utils.findRequiredViewAsType(source, R.id.iv_commodity_class, "field 'iv_commodity_class'", ImageView.class);
        target.txt_commodity_class = Utils.findRequiredViewAsType(source, R.id.txt_commodity_class, "field 'txt_commodity_class'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_commodity_class_praise, "field 'txt_commodity_class_praise' and method 'onViewClicked'");
        // castView checks that the found view is a TextView before the field is set, while the
        // plain View is kept for listener cleanup.
        target.txt_commodity_class_praise = Utils.castView(view, R.id.txt_commodity_class_praise, "field 'txt_commodity_class_praise'", TextView.class);
        view2131232109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_commodity_class_sales_volume, "field 'txt_commodity_class_sales_volume' and method 'onViewClicked'");
        target.txt_commodity_class_sales_volume = Utils.castView(view, R.id.txt_commodity_class_sales_volume, "field 'txt_commodity_class_sales_volume'", TextView.class);
        view2131232111 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txt_commodity_class_price = Utils.findRequiredViewAsType(source, R.id.txt_commodity_class_price, "field 'txt_commodity_class_price'", TextView.class);
        target.iv_commodity_class_price = Utils.findRequiredViewAsType(source, R.id.iv_commodity_class_price, "field 'iv_commodity_class_price'", ImageView.class);
        target.ll_pw_class_layout = Utils.findRequiredViewAsType(source, R.id.ll_pw_class_layout, "field 'll_pw_class_layout'", LinearLayout.class);
        target.lvs_pw_class_one = Utils.findRequiredViewAsType(source, R.id.lvs_pw_class_one, "field 'lvs_pw_class_one'", ListView.class);
        target.lvs_pw_class_two = Utils.findRequiredViewAsType(source, R.id.lvs_pw_class_two, "field 'lvs_pw_class_two'", ListView.class);
        target.lvs_pw_class_three = Utils.findRequiredViewAsType(source, R.id.lvs_pw_class_three, "field 'lvs_pw_class_three'", ListView.class);
        // The return, search, class and price containers only get a listener; the activity has no
        // field for them, so only the private view fields refer to them.
        view = Utils.findRequiredView(source, R.id.iv_commodity_class_return, "method 'onViewClicked'");
        view2131231309 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commodity_class_search, "method 'onViewClicked'");
        view2131231450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_commodity_class, "method 'onViewClicked'");
        view2131231448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All clickable views share onViewClicked, which has to tell them apart by the clicked
        // view passed in.
        view = Utils.findRequiredView(source, R.id.ll_commodity_class_price, "method 'onViewClicked'");
        view2131231449 = view;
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
        CommodityClassificationActivity target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the bindings count as released even before the fields below are
        // nulled.
        this.target = null;

        target.mRefreshView = null;
        target.commodityClassificationMaskView = null;
        target.iv_commodity_class = null;
        target.txt_commodity_class = null;
        target.txt_commodity_class_praise = null;
        target.txt_commodity_class_sales_volume = null;
        target.txt_commodity_class_price = null;
        target.iv_commodity_class_price = null;
        target.ll_pw_class_layout = null;
        target.lvs_pw_class_one = null;
        target.lvs_pw_class_two = null;
        target.lvs_pw_class_three = null;

        // Removing each listener drops the anonymous listener, which holds the activity, so the
        // views no longer keep the activity reachable.
        view2131230988.setOnClickListener(null);
        view2131230988 = null;
        view2131232109.setOnClickListener(null);
        view2131232109 = null;
        view2131232111.setOnClickListener(null);
        view2131232111 = null;
        view2131231309.setOnClickListener(null);
        view2131231309 = null;
        view2131231450.setOnClickListener(null);
        view2131231450 = null;
        view2131231448.setOnClickListener(null);
        view2131231448 = null;
        view2131231449.setOnClickListener(null);
        view2131231449 = null;
    }
}
