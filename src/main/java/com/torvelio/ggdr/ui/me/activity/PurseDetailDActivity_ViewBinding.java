/*
 * Connects PurseDetailDActivity's five @BindView TextView fields to views with matching ids, and
 * implements ButterKnife's Unbinder to release them. Construction assigns every field once; unbind
 * nulls them and forgets the activity, and may run only once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class PurseDetailDActivity_ViewBinding implements Unbinder {
    private PurseDetailDActivity target;

    @UiThread
    public PurseDetailDActivity_ViewBinding(PurseDetailDActivity target) {
        // Uses the window's decor view as the root, so ids are looked up in the whole content view
        // the activity has set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurseDetailDActivity_ViewBinding(PurseDetailDActivity target, View source) {
        this.target = target;

        // Throws at bind time if the id is absent or not a TextView; the quoted field name is used
        // in that message.
        target.tvPurseDetailsDMoney = Utils.findRequiredViewAsType(source, R.id.tv_purse_details_d_money, "field 'tvPurseDetailsDMoney'", TextView.class);
        target.tvPurseDetailsDType = Utils.findRequiredViewAsType(source, R.id.tv_purse_details_d_type, "field 'tvPurseDetailsDType'", TextView.class);
        target.tvPurseDetailsDTime = Utils.findRequiredViewAsType(source, R.id.tv_purse_details_d_time, "field 'tvPurseDetailsDTime'", TextView.class);
        target.tvPurseDetailsDMore = Utils.findRequiredViewAsType(source, R.id.tv_purse_details_d_more, "field 'tvPurseDetailsDMore'", TextView.class);
        target.tvPurseDetailsDOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_purse_details_d_order_number, "field 'tvPurseDetailsDOrderNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PurseDetailDActivity target = this.target;
        // target becomes null after the first unbind, so a second call throws instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPurseDetailsDMoney = null;
        target.tvPurseDetailsDType = null;
        target.tvPurseDetailsDTime = null;
        target.tvPurseDetailsDMore = null;
        target.tvPurseDetailsDOrderNumber = null;
    }
}
