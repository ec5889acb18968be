/*
 * Handles the registration screen's register and send_code requests through a RegisterModel,
 * sending each only when isVMNotNull holds. Each observer shows a dialog and passes its Disposable
 * to addRxManager on subscribe. On success it calls the view's matching callback and then
 * dismisses the dialog; on error it dismisses the dialog and then shows the message.
 */
package com.torvelio.ggdr.ui.login.presenter;

import com.torvelio.ggdr.ui.login.contract.RegisterContract;
import com.torvelio.ggdr.ui.login.model.RegisterModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RegisterPresenter extends SuperPresenter<RegisterContract.View, RegisterModel> implements RegisterContract.Presenter {


    public RegisterPresenter(RegisterContract.View view) {
        setVM(view, new RegisterModel());
    }

    @Override
    public void register(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.register(params, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean bean) {
                    // register and send_code both yield UseBean, so registerSuccess versus
                    // send_codeSuccess is the only thing that tells the view which request
                    // finished.
                    mView.registerSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The error path closes the dialog before showErrorMsg, the reverse of the
                    // success order.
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
