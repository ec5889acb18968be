/*
 * Presenter for returning a bond: each of its four public methods checks isVMNotNull, forwards the
 * map to ReturnBondModel and passes an RxObserver that brackets the request with the loading
 * dialog. The dialog is shown when the request subscribes and its Disposable goes to addRxManager;
 * a result is handed to the matching View callback before the dialog is dismissed, and an error
 * dismisses the dialog and then shows the message. The requests are independent, so starting two
 * at once means two showDialog calls and two dismissals.
 */
package com.torvelio.ggdr.ui.bond.presenter;

import com.google.gson.JsonElement;
import com.torvelio.ggdr.ui.bond.bean.ReturnBondBean;
import com.torvelio.ggdr.ui.bond.contract.ReturnBondContract;
import com.torvelio.ggdr.ui.bond.model.ReturnBondModel;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ReturnBondPresenter extends SuperPresenter<ReturnBondContract.View, ReturnBondModel> implements ReturnBondContract.Presenter {
    public ReturnBondPresenter(ReturnBondContract.View view) {
        // setVM takes the view and a new ReturnBondModel, reached below as mView and mModel.
        setVM(view,new ReturnBondModel());
    }

    @Override
    public void getReturnBond(Map<String,Object> map) {
        // If isVMNotNull is false the request is skipped and no View callback fires.
        if (isVMNotNull()){
            mModel.getReturnBond(map, new RxObserver<ReturnBondBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ReturnBondBean bean) {
                    // The bean goes to the view before dismissDialog, so the dialog stays up while
                    // the view consumes it.
                    mView.getReturnBondSuccess(bean);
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
    public void getReturnMargin(Map<String, Object> map) {
        if (isVMNotNull()){
            mModel.getReturnMargin(map, new RxObserver<JsonElement>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(JsonElement bean) {
                    // The JsonElement body is ignored; any result that reaches here counts as
                    // success and the view gets no data.
                    mView.getReturnMarginSuc();
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    // Errors arrive as a message string; the dialog is closed before showErrorMsg
                    // displays it.
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

    @Override
    public void getBankCard(Map<String, Object> map) {
        if (isVMNotNull()){
            mModel.getBankCard(map, new RxObserver<BankCardBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BankCardBean bean) {
                    mView.getBankCardSuccess(bean);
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
    public void getRefundReason(Map<String, Object> map) {
        if (isVMNotNull()){
            mModel.getRefundReason(map, new RxObserver<RefundReasonBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(RefundReasonBean bean) {
                    // Refund reasons follow the same order: view callback first, then dismissal.
                    mView.getRefundReasonSuccess(bean);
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
