/*
 * Finds the two size inputs and their unit labels by id for the custom size screen, puts them in
 * the activity's fields, and routes clicks on the confirm button to onViewClicked. The button is
 * kept in a private field so unbind can detach its listener. unbind then clears the four fields
 * and may be called only once.
 */
package com.torvelio.ggdr.ui.business.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.ggdr.R;

public class ExclusiveCustomizationActivity_ViewBinding implements Unbinder {
    private ExclusiveCustomizationActivity target;

    /**
     * The confirm button has no activity field, so this is the only reference unbind can use to
     * remove its listener.
     */
    private View btnEcView;

    @UiThread
    public ExclusiveCustomizationActivity_ViewBinding(ExclusiveCustomizationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExclusiveCustomizationActivity_ViewBinding(final ExclusiveCustomizationActivity target, View source) {
        this.target = target;

        target.etEcLength = Utils.findRequiredViewAsType(source, R.id.et_ec_length, "field 'etEcLength'", EditText.class);
        target.tv_ec_length_units = Utils.findRequiredViewAsType(source, R.id.tv_ec_length_units, "field 'tv_ec_length_units'", TextView.class);
        target.etExWidth = Utils.findRequiredViewAsType(source, R.id.et_ex_width, "field 'etExWidth'", EditText.class);
        target.tv_ec_width_units = Utils.findRequiredViewAsType(source, R.id.tv_ec_width_units, "field 'tv_ec_width_units'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ec, "method 'onViewClicked'");
        btnEcView = view;
        // Debounced so quick repeated taps collapse into one onViewClicked call, which validates
        // and may finish the screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExclusiveCustomizationActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etEcLength = null;
        target.tv_ec_length_units = null;
        target.etExWidth = null;
        target.tv_ec_width_units = null;

        btnEcView.setOnClickListener(null);
        btnEcView = null;
    }
}
