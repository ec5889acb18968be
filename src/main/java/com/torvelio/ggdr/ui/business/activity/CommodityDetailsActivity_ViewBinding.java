/*
 * Looks up each view the commodity details activity needs by resource id and stores it straight
 * into that activity's package-visible fields, then clears those fields again on unbind. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * accepts any root view that holds the layout. Lookups run once, in constructor order, on the UI
 * thread, so the layout must already be inflated. No click listeners are set here, so unbind only
 * has the eighteen field references and the stored target to clear.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.stx.xhb.xbanner.XBanner;
import com.yang.base.tablayout.SlidingTabLayout;
import com.yang.base.widgets.StatusBarView;

public class CommodityDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity. The first unbind sets it to null, and from then
     * on it also marks the binding as already cleared.
     */
    private CommodityDetailsActivity target;

    @UiThread
    public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target) {
        // The decor view is the top of the activity's window, so every id in the content layout
        // can be found under it. This needs the content view to be set before the binding is
        // created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommodityDetailsActivity_ViewBinding(CommodityDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class, and the quoted field text is what that error names. A layout change that drops or
        // retypes a view therefore fails here, not later with a null or a cast error.
        target.bannerCommodityDetails = Utils.findRequiredViewAsType(source, R.id.banner_commodity_details, "field 'bannerCommodityDetails'", XBanner.class);
        target.tvCommodityDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_name, "field 'tvCommodityDetailsName'", TextView.class);
        target.tvCommodityDetailsMoney = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_money, "field 'tvCommodityDetailsMoney'", TextView.class);
        target.tvCommodityDetailsNumber = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_number, "field 'tvCommodityDetailsNumber'", TextView.class);
        target.tvCommodityDetailsShoppingCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_shopping_card_number, "field 'tvCommodityDetailsShoppingCardNumber'", TextView.class);
        target.commodityDetailsTitleLl = Utils.findRequiredViewAsType(source, R.id.commodity_details_title_ll, "field 'commodityDetailsTitleLl'", RelativeLayout.class);
        target.sbvCommodityDetails = Utils.findRequiredViewAsType(source, R.id.sbv_commodity_details, "field 'sbvCommodityDetails'", StatusBarView.class);
        target.commodity_details_title_tv = Utils.findRequiredViewAsType(source, R.id.commodity_details_title_tv, "field 'commodity_details_title_tv'", TextView.class);
        target.tabLayoutCommodityDetails = Utils.findRequiredViewAsType(source, R.id.tab_layout_commodity_details, "field 'tabLayoutCommodityDetails'", SlidingTabLayout.class);
        target.viewPagerCommodityDetails = Utils.findRequiredViewAsType(source, R.id.view_pager_commodity_details, "field 'viewPagerCommodityDetails'", ViewPager.class);
        target.txtCommodityDetailsCollect = Utils.findRequiredViewAsType(source, R.id.txt_commodity_details_collect, "field 'txtCommodityDetailsCollect'", TextView.class);
        target.ablCommodityDetails = Utils.findRequiredViewAsType(source, R.id.abl_commodity_details, "field 'ablCommodityDetails'", AppBarLayout.class);
        target.tv_commodity_details_vipPrice = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_vipPrice, "field 'tv_commodity_details_vipPrice'", TextView.class);
        target.lt_main_title_right = Utils.findRequiredViewAsType(source, R.id.lt_main_title_right, "field 'lt_main_title_right'", ImageView.class);
        target.tv_commodity_details_vipPrice_lay = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_vipPrice_lay, "field 'tv_commodity_details_vipPrice_lay'", LinearLayout.class);
        target.tv_commodity_details_shopping_card_number_dian = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_shopping_card_number_dian, "field 'tv_commodity_details_shopping_card_number_dian'", TextView.class);
        target.tv_commodity_details_parameter = Utils.findRequiredViewAsType(source, R.id.tv_commodity_details_parameter, "field 'tv_commodity_details_parameter'", TextView.class);
        target.ll_commodity_details_parameter = Utils.findRequiredViewAsType(source, R.id.ll_commodity_details_parameter, "field 'll_commodity_details_parameter'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled before the views are cleared.
        CommodityDetailsActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity drop its view references. Any code that touches
        // these fields after unbind sees null.
        target.bannerCommodityDetails = null;
        target.tvCommodityDetailsName = null;
        target.tvCommodityDetailsMoney = null;
        target.tvCommodityDetailsNumber = null;
        target.tvCommodityDetailsShoppingCardNumber = null;
        target.commodityDetailsTitleLl = null;
        target.sbvCommodityDetails = null;
        target.commodity_details_title_tv = null;
        target.tabLayoutCommodityDetails = null;
        target.viewPagerCommodityDetails = null;
        target.txtCommodityDetailsCollect = null;
        target.ablCommodityDetails = null;
        target.tv_commodity_details_vipPrice = null;
        target.lt_main_title_right = null;
        target.tv_commodity_details_vipPrice_lay = null;
        target.tv_commodity_details_shopping_card_number_dian = null;
        target.tv_commodity_details_parameter = null;
        target.ll_commodity_details_parameter = null;
    }
}
