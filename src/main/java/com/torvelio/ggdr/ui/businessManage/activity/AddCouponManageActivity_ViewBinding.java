/*
 * Connects AddCouponManageActivity's ten view fields to views in its layout and clears them again.
 * The constructor looks up each id under a root view and assigns the result to the matching field.
 * unbind nulls every field and can run only once per binding.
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

public class AddCouponManageActivity_ViewBinding implements Unbinder {
    private AddCouponManageActivity target;

    @UiThread
    public AddCouponManageActivity_ViewBinding(AddCouponManageActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCouponManageActivity_ViewBinding(AddCouponManageActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name if the id is missing or has
        // another type.
        target.mName = Utils.findRequiredViewAsType(source, R.id.edit_coupon_name, "field 'mName'", EditText.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mPrice'", EditText.class);
        target.mMzPrice = Utils.findRequiredViewAsType(source, R.id.edit_mz_price, "field 'mMzPrice'", EditText.class);
        target.mFfCount = Utils.findRequiredViewAsType(source, R.id.edit_ff_count, "field 'mFfCount'", EditText.class);
        target.mXzCount = Utils.findRequiredViewAsType(source, R.id.edit_xz_count, "field 'mXzCount'", EditText.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.edit_coupon_desc, "field 'mDesc'", EditText.class);
        target.mStopDate = Utils.findRequiredViewAsType(source, R.id.txt_stop_date, "field 'mStopDate'", TextView.class);
        target.mStartDate = Utils.findRequiredViewAsType(source, R.id.txt_start_date, "field 'mStartDate'", TextView.class);
        target.mLaySwitch = Utils.findRequiredViewAsType(source, R.id.lay_switch, "field 'mLaySwitch'", LinearLayout.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch2, "field 'mSwitch'", Switch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCouponManageActivity target = this.target;
        // A second call finds target already null and throws, so each binding unbinds exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.mName = null;
        target.mPrice = null;
        target.mMzPrice = null;
        target.mFfCount = null;
        target.mXzCount = null;
        target.mDesc = null;
        target.mStopDate = null;
        target.mStartDate = null;
        target.mLaySwitch = null;
        target.mSwitch = null;
    }
}
