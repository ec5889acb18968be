/*
 * Contract for showing a loading dialog, with optional text, and dismissing it.
 */
package com.yang.base.base;

import android.content.Context;

/**
 * 加载框
 */
public interface LoadingDialogInter {
    void showLoadingDialog(Context context, String msg);

    void showLoadingDialog(Context context);

    void dismissLoadingDialog();
}
