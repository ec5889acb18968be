/*
 * Shows a single loading dialog, updating its text on each call, and discards the dialog on
 * dismiss.
 */
package com.yang.base.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.yang.base.R;

/**
 * 简单的加载框：context为空或页面已结束时不显示，没有显示时dismiss不做任何事
 */
public class LoadingDialogInterImpl implements LoadingDialogInter {
    private Dialog mDialog;

    @Override
    public void showLoadingDialog(Context context, String msg) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) return;
        // The dialog is built on the first show and kept, so repeated shows only change the text;
        // it stays tied to that first call's context until dismissed.
        if (mDialog == null) {
            mDialog = new Dialog(context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(R.layout.base_loading_dialog);
            mDialog.setCanceledOnTouchOutside(false);
        }
        ((TextView) mDialog.findViewById(R.id.base_loading_tv)).setText(msg);
        // Avoids calling show again on a dialog that is already on screen.
        if (!mDialog.isShowing()) mDialog.show();
    }

    @Override
    public void showLoadingDialog(Context context) {
        showLoadingDialog(context, "加载中...");
    }

    @Override
    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // Cleared even when not showing, so the next show builds a fresh dialog for the context
        // passed then.
        mDialog = null;
    }
}
