/*
 * Callbacks a presenter uses to report errors and to toggle a loading dialog.
 */
package com.yang.base.mvp;

/**
 * View层接口。SuperActivity和SuperFragment已提供加载框的两个方法。
 */
public interface BaseView {
    void showErrorMsg(String msg);

    void showErrorView();

    void showLoadingDialog();

    void dismissLoadingDialog();
}
