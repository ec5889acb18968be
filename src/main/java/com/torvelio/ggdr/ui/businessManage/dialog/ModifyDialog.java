/*
 * Shows the modify dialog layout centered, with a width fraction of 0.8, leaving display and
 * dismissal to the base dialog.
 */
package com.torvelio.ggdr.ui.businessManage.dialog;

import android.content.Context;
import android.view.Gravity;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.dialog.BaseDialog;

/**
 * 修改订单价格弹窗
 */
public class ModifyDialog extends BaseDialog {

    /**
     * Gravity and width are set in the constructor, before the dialog can be shown.
     */
    public ModifyDialog(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setWidthPercent(0.8f);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_modify;
    }
}
