/*
 * Connects AddGoodsActivity's thirteen view fields to views in its layout and clears them again.
 * Text views, layouts, two image grids, two text inputs and two switches are each found by id
 * under a root view. unbind drops every one of these references, and it can be called only once.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.GridViewScroll;

public class AddGoodsActivity_ViewBinding implements Unbinder {
    private AddGoodsActivity target;

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
        // Looks up views from the window's decor view, so the activity's layout must be in place
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddGoodsActivity_ViewBinding(AddGoodsActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is absent or the view has another
        // type.
        target.mCalculationUnit = Utils.findRequiredViewAsType(source, R.id.txt_calculation_unit, "field 'mCalculationUnit'", TextView.class);
        target.mProductParameter = Utils.findRequiredViewAsType(source, R.id.txt_product_parameter, "field 'mProductParameter'", TextView.class);
        target.mGoodsModel = Utils.findRequiredViewAsType(source, R.id.txt_goods_model, "field 'mGoodsModel'", TextView.class);
        target.mGoodsSpec = Utils.findRequiredViewAsType(source, R.id.txt_goods_spec, "field 'mGoodsSpec'", TextView.class);
        // mGoodsClass is the LinearLayout row lay_goods_class, while mGoodsClassName, bound below,
        // is the TextView txt_goods_class.
        target.mGoodsClass = Utils.findRequiredViewAsType(source, R.id.lay_goods_class, "field 'mGoodsClass'", LinearLayout.class);
        // Both image grids use GridViewScroll from the yang base library.
        target.mStoreSettingBannerImgGvs = Utils.findRequiredViewAsType(source, R.id.store_setting_banner_img_gvs, "field 'mStoreSettingBannerImgGvs'", GridViewScroll.class);
        target.mStoreSettingImgDetailsGvs = Utils.findRequiredViewAsType(source, R.id.store_setting_img_details_gvs, "field 'mStoreSettingImgDetailsGvs'", GridViewScroll.class);
        target.mGoodsClassName = Utils.findRequiredViewAsType(source, R.id.txt_goods_class, "field 'mGoodsClassName'", TextView.class);
        target.mEdTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'mEdTitle'", EditText.class);
        target.mEdDetails = Utils.findRequiredViewAsType(source, R.id.edit_details, "field 'mEdDetails'", EditText.class);
        target.mShelves = Utils.findRequiredViewAsType(source, R.id.switch_shelves, "field 'mShelves'", Switch.class);
        target.mCustom = Utils.findRequiredViewAsType(source, R.id.switch_custom, "field 'mCustom'", Switch.class);
        // The field name lay_calculation_unit differs in style from the others but must match the
        // activity's field exactly.
        target.lay_calculation_unit = Utils.findRequiredViewAsType(source, R.id.lay_calculation_unit, "field 'lay_calculation_unit'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddGoodsActivity target = this.target;
        // Clearing target first makes a repeated unbind throw instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases every bound view so the activity keeps no view references after unbinding.
        target.mCalculationUnit = null;
        target.mProductParameter = null;
        target.mGoodsModel = null;
        target.mGoodsSpec = null;
        target.mGoodsClass = null;
        target.mStoreSettingBannerImgGvs = null;
        target.mStoreSettingImgDetailsGvs = null;
        target.mGoodsClassName = null;
        target.mEdTitle = null;
        target.mEdDetails = null;
        target.mShelves = null;
        target.mCustom = null;
        target.lay_calculation_unit = null;
    }
}
