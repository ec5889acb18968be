/*
 * Serves the after-sale detail screen with three requests to AfterSaleDetailsModel: loading the
 * after-sale details, confirming delivery, and sending a refund-pass request. Each takes a
 * parameter map, is skipped when isVMNotNull() is false, and reports back through its own view
 * success callback. The two actions return a ResultBean, while the details load returns an
 * AfterSaleDetailsBean.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.AfterSaleDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AfterSaleDetailsContract;
import com.torvelio.ggdr.ui.businessManage.model.AfterSaleDetailsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 售后详情
 *
 */
public class AfterSaleDetailsPresenter extends SuperPresenter<AfterSaleDetailsContract.View, AfterSaleDetailsContract.Repository> implements AfterSaleDetailsContract.Presenter {

    /**
     * Binds the view to a new AfterSaleDetailsModel through setVM.
     */
    public AfterSaleDetailsPresenter(AfterSaleDetailsContract.View view) {
        setVM(view, new AfterSaleDetailsModel());
    }

    /**
     * On failure the view's details callback is not called; the user sees only the message given
     * to showErrorMsg.
     */
    @Override
    public void getAfterSaleDetails(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getAfterSaleDetails(params, new RxObserver<AfterSaleDetailsBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(AfterSaleDetailsBean afterSaleDetailsBean) {
                mView.getAfterSaleDetailsSuccess(afterSaleDetailsBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }

    /**
     * This class does not reload the details after confirming delivery, so any refresh after
     * confirmDeliverySuccess is left to the view.
     */
    @Override
    public void confirmDelivery(Map<String, Object> params) {
        if (isVMNotNull()) mModel.confirmDelivery(params, new RxObserver<ResultBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.confirmDeliverySuccess(resultBean);
                dismissDialog();
            }

            // The error path dismisses the dialog before showing the message, the same order the
            // other two requests use.
            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }

    /**
     * Sends the refund-pass request with the given map; as with confirmDelivery, its ResultBean is
     * passed to the view unchanged.
     */
    @Override
    public void refundPass(Map<String, Object> params) {
        if (isVMNotNull()) mModel.refundPass(params, new RxObserver<ResultBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.refundPassSuccess(resultBean);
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
