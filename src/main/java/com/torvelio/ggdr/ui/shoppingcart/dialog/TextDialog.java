/*
 * A dialog whose content comes from the dialog_shopping_cart_num layout; everything beyond
 * choosing that layout is inherited from BaseDialog.
 */
package com.torvelio.ggdr.ui.shoppingcart.dialog;

import android.content.Context;

import com.torvelio.ggdr.R;
import com.yang.base.widgets.dialog.BaseDialog;

/**
 * 修改购物车商品数量的弹出框：减、数量输入框、加，确定和取消
 */
public class TextDialog extends BaseDialog {

    public TextDialog(Context context) {
        super(context);
    }

    /**
     * The base class reads this to pick the layout to inflate.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_shopping_cart_num;
    }
}
