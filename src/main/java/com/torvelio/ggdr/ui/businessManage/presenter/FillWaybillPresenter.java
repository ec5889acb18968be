/*
 * Sends three delivery-related requests, refundLogistics, exchangeDelivery and orderDelivery,
 * through a FIllInWaybillModel and reports each ResultBean to the FillInWaybillContract.View.
 * Every method passes its parameter map to the model unchanged, together with an RxObserver. The
 * observer opens the dialog and registers the Disposable on subscribe, hands the result to the
 * matching view callback, and closes the dialog on success or error. All three calls share the one
 * model instance created in the constructor.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.FillInWaybillContract;
import com.torvelio.ggdr.ui.businessManage.model.FIllInWaybillModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FillWaybillPresenter extends SuperPresenter<FillInWaybillContract.View, FillInWaybillContract.Repository> implements FillInWaybillContract.Presenter {
    public FillWaybillPresenter(FillInWaybillContract.View view) {
        setVM(view, new FIllInWaybillModel());
    }

    @Override
    public void refundLogistics(Map<String, Object> params) {
        // The if has no braces, so the whole mModel.refundLogistics(...) statement, including the
        // anonymous observer, is its body; when isVMNotNull() is false nothing is sent.
        if (isVMNotNull())
            mModel.refundLogistics(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    // Success is reported before dismissDialog, so the dialog stays up while
                    // refundLogisticsSuccess runs.
                    mView.refundLogisticsSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
    }

    @Override
    public void exchangeDelivery(Map<String, Object> params) {
        if (isVMNotNull())
            mModel.exchangeDelivery(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    mView.exchangeDeliverySuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
    }

    @Override
    public void orderDelivery(Map<String, Object> params) {
        // Same braceless guard as above: a second statement added after this call would run
        // regardless of isVMNotNull().
        if (isVMNotNull())
            mModel.orderDelivery(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    mView.orderDeliverySuccess(bean);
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
