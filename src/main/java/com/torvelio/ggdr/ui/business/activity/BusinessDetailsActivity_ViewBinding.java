/*
 * Connects the fields of a BusinessDetailsActivity to the views of its layout and later releases
 * them. Binding happens entirely in the constructor, which looks up each id under a root view and
 * stores the result straight into the activity's fields. The activity's code can therefore read
 * those fields only after this constructor has run. unbind is the matching teardown: it sets every
 * field it bound back to null and makes the binder unusable for a second call. The binder and the
 * activity share no state other than the target reference and those fields.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.widget.RatingBar;
import com.yang.base.widgets.StatusBarView;
import com.youth.banner.Banner;

public class BusinessDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written; it stays non-null from construction until unbind, and
     * unbind relies on that null to detect a repeated call.
     */
    private BusinessDetailsActivity target;

    /**
     * Convenience entry for an activity: the window's decor view is used as the search root, so
     * any id anywhere in the activity's content can be found.
     */
    @UiThread
    public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required, so a layout missing one of these ids, or holding it as an
     * incompatible view type, fails here with an exception whose text carries the quoted field
     * description rather than leaving a null field.
     */
    @UiThread
    public BusinessDetailsActivity_ViewBinding(BusinessDetailsActivity target, View source) {
        // The target is stored before any lookup, so it is already set if a lookup throws partway
        // through.
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts it to the given class;
        // RatingBar and StatusBarView here are the project's own widget classes, not the platform
        // ones.
        target.pullEmptyTv = Utils.findRequiredViewAsType(source, R.id.pull_empty_tv, "field 'pullEmptyTv'", TextView.class);
        target.pullEmptyImg = Utils.findRequiredViewAsType(source, R.id.pull_empty_img, "field 'pullEmptyImg'", ImageView.class);
        target.bannerBusinessDetails = Utils.findRequiredViewAsType(source, R.id.banner_business_details, "field 'bannerBusinessDetails'", Banner.class);
        target.tvBusinessDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_business_details_name, "field 'tvBusinessDetailsName'", TextView.class);
        target.rbBusinessDetails = Utils.findRequiredViewAsType(source, R.id.rb_business_details, "field 'rbBusinessDetails'", RatingBar.class);
        target.tvScoreBusinessDetails = Utils.findRequiredViewAsType(source, R.id.tv_score_business_details, "field 'tvScoreBusinessDetails'", TextView.class);
        target.tvBusinessDetailsTime = Utils.findRequiredViewAsType(source, R.id.tv_business_details_time, "field 'tvBusinessDetailsTime'", TextView.class);
        target.rvBusinessDetails = Utils.findRequiredViewAsType(source, R.id.rv_business_details, "field 'rvBusinessDetails'", RecyclerView.class);
        target.sbvBusinessDetails = Utils.findRequiredViewAsType(source, R.id.sbv_business_details, "field 'sbvBusinessDetails'", StatusBarView.class);
        target.ivGoodsDetailsReturn = Utils.findRequiredViewAsType(source, R.id.iv_goods_details_return, "field 'ivGoodsDetailsReturn'", ImageView.class);


        // A row of six views: an image and text pair, a sales-volume text, a price text and image,
        // and the LinearLayout holding them.
        target.iv_business_details_class = Utils.findRequiredViewAsType(source, R.id.iv_business_details_class, "field 'iv_business_details_class'", ImageView.class);
        target.txt_business_details_class = Utils.findRequiredViewAsType(source, R.id.txt_business_details_class, "field 'txt_business_details_class'", TextView.class);
        target.txt_business_details_sales_volume = Utils.findRequiredViewAsType(source, R.id.txt_business_details_sales_volume, "field 'txt_business_details_sales_volume'", TextView.class);
        target.txt_business_details_price = Utils.findRequiredViewAsType(source, R.id.txt_business_details_price, "field 'txt_business_details_price'", TextView.class);
        target.iv_business_details_price = Utils.findRequiredViewAsType(source, R.id.iv_business_details_price, "field 'iv_business_details_price'", ImageView.class);
        target.llBusinessDetailsScreen = Utils.findRequiredViewAsType(source, R.id.ll_business_details_screen, "field 'llBusinessDetailsScreen'", LinearLayout.class);

        // A second set of the same kinds of views, every id carrying a _title suffix, plus the
        // RelativeLayout rlGoodsDetailsTitle that is looked up first.
        target.rlGoodsDetailsTitle = Utils.findRequiredViewAsType(source, R.id.rl_goods_details_title, "field 'rlGoodsDetailsTitle'", RelativeLayout.class);
        target.iv_business_details_class_title = Utils.findRequiredViewAsType(source, R.id.iv_business_details_class_title, "field 'iv_business_details_class_title'", ImageView.class);
        target.txt_business_details_class_title = Utils.findRequiredViewAsType(source, R.id.txt_business_details_class_title, "field 'txt_business_details_class_title'", TextView.class);
        target.txt_business_details_sales_volume_title = Utils.findRequiredViewAsType(source, R.id.txt_business_details_sales_volume_title, "field 'txt_business_details_sales_volume_title'", TextView.class);
        target.txt_business_details_price_title = Utils.findRequiredViewAsType(source, R.id.txt_business_details_price_title, "field 'txt_business_details_price_title'", TextView.class);
        target.iv_business_details_price_title = Utils.findRequiredViewAsType(source, R.id.iv_business_details_price_title, "field 'iv_business_details_price_title'", ImageView.class);
        target.llBusinessDetailsScreenTitle = Utils.findRequiredViewAsType(source, R.id.ll_business_details_screen_title, "field 'llBusinessDetailsScreenTitle'", LinearLayout.class);


        // These two are bound as plain View with findRequiredView, so no cast is applied and any
        // view type with these ids is accepted.
        target.fillView = Utils.findRequiredView(source, R.id.fill_view, "field 'fillView'");
        target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");

        // A container LinearLayout and three ListViews, bound like the other fields.
        target.ll_pw_class_layout = Utils.findRequiredViewAsType(source, R.id.ll_pw_class_layout, "field 'll_pw_class_layout'", LinearLayout.class);
        target.lvsPwClassOne = Utils.findRequiredViewAsType(source, R.id.lvs_pw_class_one, "field 'lvsPwClassOne'", ListView.class);
        target.lvsPwClassTwo = Utils.findRequiredViewAsType(source, R.id.lvs_pw_class_two, "field 'lvsPwClassTwo'", ListView.class);
        target.lvsPwClassThree = Utils.findRequiredViewAsType(source, R.id.lvs_pw_class_three, "field 'lvsPwClassThree'", ListView.class);

        target.txt_bd_collection = Utils.findRequiredViewAsType(source, R.id.txt_bd_collection, "field 'txt_bd_collection'", TextView.class);

        // The coupons LinearLayout and its TextView are the last required lookups; if either is
        // missing, construction fails even though all earlier fields are already set.
        target.ll_business_details_coupons = Utils.findRequiredViewAsType(source, R.id.ll_business_details_coupons, "field 'll_business_details_coupons'", LinearLayout.class);
        target.tv_business_details_coupons = Utils.findRequiredViewAsType(source, R.id.tv_business_details_coupons, "field 'tv_business_details_coupons'", TextView.class);

    }

    /**
     * Subclasses that override this must call through, because only this method clears the fields
     * bound above.
     */
    @Override
    @CallSuper
    public void unbind() {
        // The target is copied into a local and the field is cleared before any view is touched,
        // so a second call throws the "already cleared" exception instead of nulling the fields
        // again.
        BusinessDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is set to null here in the same groups, so the
        // activity keeps no view references after unbinding; a field added to the constructor also
        // needs a line here.
        target.pullEmptyTv = null;
        target.pullEmptyImg = null;
        target.bannerBusinessDetails = null;
        target.tvBusinessDetailsName = null;
        target.rbBusinessDetails = null;
        target.tvScoreBusinessDetails = null;
        target.tvBusinessDetailsTime = null;
        target.rvBusinessDetails = null;
        target.sbvBusinessDetails = null;
        target.ivGoodsDetailsReturn = null;

        target.iv_business_details_class = null;
        target.txt_business_details_class = null;
        target.txt_business_details_sales_volume = null;
        target.txt_business_details_price = null;
        target.iv_business_details_price = null;
        target.llBusinessDetailsScreen = null;

        target.rlGoodsDetailsTitle = null;
        target.iv_business_details_class_title = null;
        target.txt_business_details_class_title = null;
        target.txt_business_details_sales_volume_title = null;
        target.txt_business_details_price_title = null;
        target.iv_business_details_price_title = null;
        target.llBusinessDetailsScreenTitle = null;

        target.fillView = null;
        target.maskView = null;

        target.ll_pw_class_layout = null;
        target.lvsPwClassOne = null;
        target.lvsPwClassTwo = null;
        target.lvsPwClassThree = null;


        target.txt_bd_collection = null;

        target.ll_business_details_coupons = null;
        target.tv_business_details_coupons = null;


    }
}
