/*
 * Connects the main view to LoginModel. Each contract method calls the matching model method with
 * an anonymous RxObserver, but only when isVMNotNull() holds. On subscribe, that observer passes
 * its Disposable to addRxManager and shows the loading dialog. It dismisses the dialog on either a
 * result or an error, and on an error it also shows the message. Returned beans are never handed
 * to the view.
 */
package com.torvelio.ggdr.ui.templateMain.presenter;

import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.torvelio.ggdr.ui.templateMain.contract.MainContract;
import com.torvelio.ggdr.ui.templateMain.model.LoginModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class MainPresenter extends SuperPresenter<MainContract.View, LoginModel>
         implements MainContract.Presenter {

     /**
      * setVM receives the view and a new LoginModel, so each presenter has its own model.
      */
     public MainPresenter(MainContract.View view) {
         setVM(view,new LoginModel());
     }

    @Override
    public void login(String username, String password) {
        // When the check fails, the call does nothing at all: no request and no dialog.
        if (isVMNotNull()) {
            mModel.login(username, password, new RxObserver<LoginBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    // The dialog shown here is dismissed on both exits, in _onNext and in
                    // _onError, so either outcome closes it.
                    addRxManager(d);
                    showDialog();
                }

                @Override
                protected void _onNext(LoginBean bean) {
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
    public void oaLogin(String accounts, String password) {
        if (isVMNotNull()) {
            // Same flow as login; only the model call and its signed field map differ.
            mModel.oaLogin(accounts, password, new RxObserver<LoginBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                protected void _onNext(LoginBean bean) {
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
    public void fileUpload(File file) {
        if (isVMNotNull()) {
            // Same dialog and error handling as the two logins, with the upload result typed as
            // LoginBean here.
            mModel.fileUpload(file, new RxObserver<LoginBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    addRxManager(d);
                    showDialog();
                }

                @Override
                protected void _onNext(LoginBean loginBean) {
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
