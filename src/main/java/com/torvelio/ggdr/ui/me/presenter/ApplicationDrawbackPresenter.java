/*
 * Drives a refund application screen through three requests: loading the application data, loading
 * refund reasons, and submitting an ApplicationDrawbackReqBean. Each follows one pattern. On
 * subscribe it shows a dialog and registers the Disposable. On success it passes the bean to the
 * matching view callback and then closes the dialog. On error it closes the dialog and shows the
 * message. The model is held as the contract's Repository type and created as an
 * ApplicationDrawbackModel in the constructor.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackReqBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.torvelio.ggdr.ui.me.contract.ApplicationDrawbackContract;
import com.torvelio.ggdr.ui.me.model.ApplicationDrawbackModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ApplicationDrawbackPresenter extends SuperPresenter<ApplicationDrawbackContract.View, ApplicationDrawbackContract.Repository> implements ApplicationDrawbackContract.Presenter {

    public ApplicationDrawbackPresenter(ApplicationDrawbackContract.View view) {
        setVM(view, new ApplicationDrawbackModel());
    }

    @Override
    public void getApplicationDrawback(Map<String, Object> params) {
        // If isVMNotNull returns false the call is dropped silently: no dialog, no request, no
        // error message.
        if (isVMNotNull()) {
            mModel.getApplicationDrawback(params, new RxObserver<ApplicationDrawbackBean>() {

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ApplicationDrawbackBean applicationDrawbackBean) {
                    // Success reaches the view before the dialog is dismissed, so the view's
                    // handler runs while the dialog is still showing.
                    mView.getApplicationDrawbackSuccess(applicationDrawbackBean);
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
    public void applicationDrawback(ApplicationDrawbackReqBean bean) {
        if (isVMNotNull()) {
            // Unlike the other two calls, the submission takes a typed request bean instead of a
            // parameter map, and success yields a ResultBean.
            mModel.applicationDrawback(bean, new RxObserver<ResultBean>() {

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean resultBean) {
                    mView.applicationDrawbackSuccess(resultBean);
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
    public void getRefundReason(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getRefundReason(params, new RxObserver<RefundReasonBean>() {

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(RefundReasonBean refundReasonBean) {
                    mView.getRefundReasonSuccess(refundReasonBean);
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
