/*
 * Runs the password-reset screen's two requests, forget_password and send_code, through a
 * ForgetPwdModel. Each is sent only when isVMNotNull holds, and each opens a dialog on subscribe
 * and hands the Disposable to addRxManager. On success it passes the UseBean to the matching view
 * callback and then dismisses the dialog; on error it dismisses the dialog and shows the error
 * text.
 */
package com.torvelio.ggdr.ui.login.presenter;

import com.torvelio.ggdr.ui.login.contract.ForgetPwdContract;
import com.torvelio.ggdr.ui.login.model.ForgetPwdModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ForgetPwdPresenter extends SuperPresenter<ForgetPwdContract.View, ForgetPwdModel> implements ForgetPwdContract.Presenter{

    public ForgetPwdPresenter(ForgetPwdContract.View view) {
        setVM(view, new ForgetPwdModel());
    }

    @Override
    public void forget_password(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.forget_password(params, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean bean) {
                    // Both requests return UseBean, so forget_passwordSuccess and send_codeSuccess
                    // are what let the view tell them apart.
                    mView.forget_passwordSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The dialog is closed first, so the error message is shown with no dialog up.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

    @Override
    public void send_code(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.send_code(params, new RxObserver<UseBean>() {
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
                protected void _onError(String message) {
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

}
