/*
 * Presenter for the service charge screen: each public method checks isVMNotNull, forwards the
 * parameter map to ServiceChargeModel and supplies an RxObserver that shows the loading dialog on
 * subscribe and passes the Disposable to addRxManager. A result goes to the matching View callback
 * before the dialog is dismissed; an error dismisses the dialog and then shows the message. Only
 * the model call and the View callback differ between the three methods.
 */
package com.torvelio.ggdr.ui.bond.presenter;

import com.torvelio.ggdr.ui.bond.contract.ServiceChargeContract;
import com.torvelio.ggdr.ui.bond.model.ServiceChargeModel;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ServiceChargePresenter extends SuperPresenter<ServiceChargeContract.View, ServiceChargeModel> implements ServiceChargeContract.Presenter {
    public ServiceChargePresenter(ServiceChargeContract.View view) {
        // setVM receives the view and a new ServiceChargeModel; the methods below reach them as
        // mView and mModel.
        setVM(view, new ServiceChargeModel());
    }

    @Override
    public void getServiceCharge(Map<String, Object> params) {
        // When isVMNotNull is false, nothing is requested and the view gets no callback.
        if (isVMNotNull()) {
            mModel.getServiceCharge(params, new RxObserver<MoneyListBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MoneyListBean bean) {
                    // The view callback runs before dismissDialog, so the dialog stays visible
                    // while the view handles the list.
                    mView.getServiceChargeSuccess(bean);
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
                    // Both payment replies are ZFBWeChatBean; which View callback fires tells the
                    // view which request answered.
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

    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> params) {
        if (isVMNotNull()) {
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
}
