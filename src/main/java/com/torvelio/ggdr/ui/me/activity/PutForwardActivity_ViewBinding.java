/*
 * Connects PutForwardActivity's annotated view fields to the views in its layout by id and clears
 * them again on unbind. Lookups go through ButterKnife's Utils, which fails when a required view
 * is missing or has another type, and unbind may be called only once.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class PutForwardActivity_ViewBinding implements Unbinder {

    private PutForwardActivity target;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    @UiThread
    public PutForwardActivity_ViewBinding(PutForwardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PutForwardActivity_ViewBinding(PutForwardActivity target, View source) {
        this.target = target;

        // Each lookup names its field in the message used if the view cannot be found or cast.
        target.tvPfBankNull = Utils.findRequiredViewAsType(source, R.id.tv_pf_bank_null, "field 'tvPfBankNull'", TextView.class);
        target.tvPfBankName = Utils.findRequiredViewAsType(source, R.id.tv_pf_bank_name, "field 'tvPfBankName'", TextView.class);
        target.tvPfBankNumber = Utils.findRequiredViewAsType(source, R.id.tv_pf_bank_number, "field 'tvPfBankNumber'", TextView.class);
        target.llPfBankNotNull = Utils.findRequiredViewAsType(source, R.id.ll_pf_bank_not_null, "field 'llPfBankNotNull'", LinearLayout.class);
        target.etPfMoney = Utils.findRequiredViewAsType(source, R.id.et_pf_money, "field 'etPfMoney'", EditText.class);
        target.tvPfBalance = Utils.findRequiredViewAsType(source, R.id.tv_pf_balance, "field 'tvPfBalance'", TextView.class);
        target.withdrawal_rules = Utils.findRequiredViewAsType(source, R.id.withdrawal_rules, "field 'withdrawal_rules'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PutForwardActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's view references; target is cleared last, which
        // marks the binding as spent.
        target.tvPfBankNull = null;
        target.tvPfBankName = null;
        target.tvPfBankNumber = null;
        target.llPfBankNotNull = null;
        target.etPfMoney = null;
        target.tvPfBalance = null;
        target.withdrawal_rules = null;
        this.target = null;
    }
}
