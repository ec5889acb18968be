/*
 * Loads refund and after-sale records through RefundAfterSaleModel and hands the
 * RefundAfterSaleBean to the view. When isVMNotNull() holds, the observer opens the loading dialog
 * and registers the Disposable on subscribe, and on success calls getRefundAfterSaleSucc before
 * closing the dialog. On error the message goes straight to mView.showErrorMsg rather than the
 * inherited showErrorMsg, and the dialog is closed afterwards.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleBean;
import com.torvelio.ggdr.ui.me.contract.RefundAfterSaleContract;
import com.torvelio.ggdr.ui.me.model.RefundAfterSaleModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class RefundAfterSalePresenter extends SuperPresenter<RefundAfterSaleContract.View,RefundAfterSaleModel>
        implements RefundAfterSaleContract.Presenter {

    public RefundAfterSalePresenter(RefundAfterSaleContract.View view){
        // The view and model are bound here through super.setVM, and getRefundAfterSale later
        // reads them as mView and mModel.
        super.setVM(view,new RefundAfterSaleModel());
    }

    @Override
    public void getRefundAfterSale(Map<String, Object> map) {
        if (isVMNotNull()){
            mModel.getRefundAfterSale(map, new RxObserver<RefundAfterSaleBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(RefundAfterSaleBean baseData) {
                    mView.getRefundAfterSaleSucc(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The error is shown while the dialog is still open, and dismissDialog runs
                    // after it, so an exception in mView.showErrorMsg would leave the dialog
                    // visible.
                    mView.showErrorMsg(message);
                    dismissDialog();
                }
            });
        }
    }
}
