/*
 * Serves the login screen with three requests, password login, send_code and auth_login, each
 * forwarded with the view's params to a LoginModel. A request is sent only when isVMNotNull holds;
 * if it does not, the call returns with no dialog and no callback. Each observer opens a dialog
 * and hands its Disposable to addRxManager on subscribe. On success it calls a per-request view
 * callback before dismissing the dialog; on error it dismisses the dialog and shows the error
 * string.
 */
package com.torvelio.ggdr.ui.login.presenter;

import com.torvelio.ggdr.ui.login.bean.AuthLoginBean;
import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.torvelio.ggdr.ui.login.contract.LoginContract;
import com.torvelio.ggdr.ui.login.model.LoginModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresenter extends SuperPresenter<LoginContract.View, LoginModel> implements LoginContract.Presenter{

    public LoginPresenter(LoginContract.View view) {
        setVM(view, new LoginModel());
    }

    @Override
    public void login(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.login(params, new RxObserver<LoginBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(LoginBean bean) {
                    // The LoginBean goes to the view before dismissDialog, so the view's success
                    // handling runs while the dialog is still showing.
                    mView.loginSuccess(bean);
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
                    // send_code reports to its own callback, so the view never takes a code
                    // request for a finished login.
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

    @Override
    public void auth_login(Map<String, Object> params) {
        if (isVMNotNull()){
            mModel.auth_login(params, new RxObserver<AuthLoginBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(AuthLoginBean bean) {
                    // auth_login results go to auth_loginSuccess as an AuthLoginBean, kept apart
                    // from the LoginBean of the password path.
                    mView.auth_loginSuccess(bean);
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
