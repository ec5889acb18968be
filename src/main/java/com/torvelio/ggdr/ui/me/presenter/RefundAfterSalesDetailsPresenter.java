/*
 * Loads refund and after-sale details and cancels a refund order, both through
 * RefundAfterSalesDetailsModel. The model field is typed only as
 * RefundAfterSaleDetailsContract.Repository. Each request runs only when isVMNotNull() holds. It
 * opens the loading dialog and registers the Disposable on subscribe, then sends a
 * RefundAfterSaleDetailsBean or a ResultBean to the matching success callback before closing the
 * dialog. On error both requests call mView.showErrorMsg directly and close the dialog after that
 * call.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleDetailsBean;
import com.torvelio.ggdr.ui.me.contract.RefundAfterSaleDetailsContract;
import com.torvelio.ggdr.ui.me.model.RefundAfterSalesDetailsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RefundAfterSalesDetailsPresenter
        extends SuperPresenter<RefundAfterSaleDetailsContract.View,RefundAfterSaleDetailsContract.Repository>
        implements RefundAfterSaleDetailsContract.Presenter {

    public RefundAfterSalesDetailsPresenter(RefundAfterSaleDetailsContract.View view){
        // A concrete RefundAfterSalesDetailsModel is created here, but later calls go through the
        // Repository interface type alone.
        setVM(view,new RefundAfterSalesDetailsModel());
    }

    @Override
    public void getRefundAfterSaleDetails(Map<String, Object> map) {
        if (isVMNotNull()){
            // The details request and the cancel request are independent, and each call opens its
            // own dialog and subscription.
            mModel.getRefundAfterSaleDetails(map, new RxObserver<RefundAfterSaleDetailsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(RefundAfterSaleDetailsBean baseData) {
                    mView.getRefundAfterSaleDetailsSucc(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorMsg(message);
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void cancelRefundOrder(Map<String, Object> map) {
        if (isVMNotNull()){
            // The cancel result is returned only as a ResultBean through cancelRefundOrderSucc.
            // This presenter does not reload the details afterwards, so the view decides whether
            // to call getRefundAfterSaleDetails again.
            mModel.cancelRefundOrder(map, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean baseData) {
                    mView.cancelRefundOrderSucc(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The message is shown before the dialog is dismissed, so both steps run on
                    // the error path unless mView.showErrorMsg throws.
                    mView.showErrorMsg(message);
                    dismissDialog();
                }
            });
        }
    }
}
