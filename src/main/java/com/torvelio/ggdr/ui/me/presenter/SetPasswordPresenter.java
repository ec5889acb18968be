/*
 * Sends three requests, set_pwd, set_zfpwd and send_code, by passing the caller's parameter map to
 * SetPasswordModel together with an RxObserver that turns the outcome into view calls. Each
 * request is skipped unless isVMNotNull() holds. When a request runs, a dialog is shown as the
 * subscription starts and the Disposable is handed to addRxManager. A result goes to the matching
 * view callback before the dialog closes, while an error closes the dialog first and then goes to
 * showErrorMsg.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.contract.SetPasswordContract;
import com.torvelio.ggdr.ui.me.model.SetPasswordModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SetPasswordPresenter extends SuperPresenter<SetPasswordContract.View, SetPasswordModel> implements SetPasswordContract.Presenter {

    /**
     * setVM receives the view and a freshly built SetPasswordModel, and the request methods below
     * read them back as mView and mModel.
     */
    public SetPasswordPresenter(SetPasswordContract.View view) {
        setVM(view, new SetPasswordModel());
    }

    @Override
    public void set_pwd(Map<String,Object> params) {
        // With no view or model attached, the request is dropped silently: no dialog appears and
        // no callback fires.
        if (isVMNotNull()) {
            mModel.set_pwd(params,new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    // The Disposable is registered as soon as the subscription starts, before any
                    // result or error can arrive.
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean bean) {
                    // The view is told of success before dismissDialog, so the dialog is still
                    // showing while set_pwdSuccess runs.
                    mView.set_pwdSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    // On failure the order is reversed: the dialog closes before the error message
                    // is shown.
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

    /**
     * This method follows the same flow as set_pwd, and only the model call and the view callback
     * differ.
     */
    @Override
    public void set_zfpwd(Map<String,Object> params) {
        if (isVMNotNull()) {
            mModel.set_zfpwd(params,new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean bean) {
                    mView.set_zfpwdSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

    /**
     * This method follows the same flow as set_pwd, with send_codeSuccess as the view callback.
     */
    @Override
    public void send_code(Map<String,Object> params) {
        if (isVMNotNull()) {
            mModel.send_code(params,new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean bean) {
                    mView.send_codeSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }
}
