/*
 * Drives the mobile-binding screen: each method forwards the view's params to a BingMobileModel
 * along with an observer. On subscribe the observer shows a loading dialog. On success it passes
 * the result bean to the matching view callback; on error it dismisses the dialog and shows the
 * message. A request goes out only when isVMNotNull holds; otherwise the call does nothing and the
 * view hears nothing back. Each subscription's Disposable is handed to addRxManager.
 */
package com.torvelio.ggdr.ui.login.presenter;

import com.torvelio.ggdr.ui.login.bean.BingMobileBean;
import com.torvelio.ggdr.ui.login.bean.CheckRegBean;
import com.torvelio.ggdr.ui.login.contract.BingMobileContract;
import com.torvelio.ggdr.ui.login.model.BingMobileModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BingMobilePresenter extends SuperPresenter<BingMobileContract.View, BingMobileModel> implements BingMobileContract.Presenter{

    /**
     * The view and a new BingMobileModel go to setVM, and the methods below reach them as mView
     * and mModel.
     */
    public BingMobilePresenter(BingMobileContract.View view) {
        setVM(view, new BingMobileModel());
    }

    @Override
    public void checkReg(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.checkReg(params, new RxObserver<CheckRegBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    // showDialog runs on subscribe, before any response, so the dialog is up for
                    // the whole request.
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(CheckRegBean bean) {
                    // On success the view is called before the dialog is dismissed. On error the
                    // order is reversed, so the message appears after the dialog closes.
                    mView.checkRegSuccess(bean);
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
        if (isVMNotNull()){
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

    @Override
    public void auth_bind_mobile(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.auth_bind_mobile(params, new RxObserver<BingMobileBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BingMobileBean bean) {
                    mView.auth_bind_mobileSuccess(bean);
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
