/*
 * Presenter for the bond screen: each public method checks isVMNotNull, forwards the parameter map
 * to BondModel and supplies an RxObserver that drives the loading dialog and reports back to the
 * view. On subscribe it shows the dialog and hands the Disposable to addRxManager; on a result it
 * calls the matching View callback and then dismisses the dialog; on error it dismisses first and
 * then shows the message. The three methods differ only in the model call and the callback.
 */
package com.torvelio.ggdr.ui.bond.presenter;

import com.torvelio.ggdr.ui.bond.bean.BondBean;
import com.torvelio.ggdr.ui.bond.contract.BondContract;
import com.torvelio.ggdr.ui.bond.model.BondModel;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BondPresenter extends SuperPresenter<BondContract.View, BondModel> implements BondContract.Presenter {
    public BondPresenter(BondContract.View view) {
        // setVM receives the view and a new BondModel; the methods below reach them as mView and
        // mModel.
        setVM(view, new BondModel());
    }

    @Override
    public void getBond(Map<String, Object> params) {
        // When isVMNotNull is false, no request is made and the view receives no callback.
        if (isVMNotNull()) {
            mModel.getBond(params, new RxObserver<BondBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BondBean bean) {
                    // The view callback runs before dismissDialog, so the dialog is still showing
                    // while the view handles the bean.
                    mView.getBondSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    // Dismissing before showErrorMsg closes the dialog before the message appears.
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> params) {
        if (isVMNotNull()){
            mModel.paymentProcessingOrderLogic(params, new RxObserver<ZFBWeChatBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {

                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ZFBWeChatBean bean) {
                    mView.paymentProcessingOrderLogicSuccess(bean);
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

    @Override
    public void getPay_fare(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getPay_fare(params, new RxObserver<ZFBWeChatBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ZFBWeChatBean bean) {
                    mView.getPay_fareSuc(bean);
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
