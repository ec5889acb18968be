/*
 * Drives five requests for a single order: loading its details, deleting, cancelling, confirming
 * and paying. Each public method checks isVMNotNull, sends the caller's map to the model and
 * subscribes an RxObserver. That observer opens the dialog on subscription, forwards the bean to a
 * matching view callback on success, and closes the dialog on either outcome. Errors here go
 * straight to mView.showErrorMsg rather than the presenter's own showErrorMsg, and the message is
 * shown before the dialog is closed.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.OrderDetailsBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderDetailsContract;
import com.torvelio.ggdr.ui.me.model.MeOrderDetailsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * The model type parameter is the contract's Repository interface, so mModel is used only through
 * that interface even though a MeOrderDetailsModel is supplied.
 */
public class MeOrderDetailsPresenter extends SuperPresenter<MeOrderDetailsContract.View, MeOrderDetailsContract.Repository> implements MeOrderDetailsContract.Presenter {

    public MeOrderDetailsPresenter(MeOrderDetailsContract.View view) {
        setVM(view, new MeOrderDetailsModel());
    }

    /**
     * 描述：获取订单详情
     */
    @Override
    public void getAllOrderDetails(Map<String, Object> map) {
        // With no view or model bound, the call returns without making a request or calling back
        // the view.
        if (isVMNotNull()) {
            mModel.getAllOrderDetails(map, new RxObserver<OrderDetailsBean>() {
                @Override
                protected void _onError(String msg) {
                    // The view shows the message while the dialog is still open; dismissDialog
                    // follows.
                    mView.showErrorMsg(msg);
                    dismissDialog();
                }

                @Override
                protected void _onNext(OrderDetailsBean userBean) {
                    mView.getAllOrderDetailsSucc(userBean);
                    dismissDialog();
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    // addRxManager receives the Disposable before any result is delivered, so the
                    // request is registered for its whole life.
                    addRxManager(d);
                }
            });
        }
    }

    /**
     * 描述：删除订单
     */
    @Override
    public void deleteOrder(Map<String, Object> map) {
        if (isVMNotNull()) {
            // Delete, cancel and confirm all receive a ResultBean and differ only in which model
            // call and which view callback they use.
            mModel.deleteOrder(map, new RxObserver<ResultBean>() {
                @Override
                protected void _onError(String msg) {
                    mView.showErrorMsg(msg);
                    dismissDialog();
                }

                @Override
                protected void _onNext(ResultBean userBean) {
                    // deleteOrderSucc runs only on success; a failed delete reaches the view only
                    // as an error message.
                    mView.deleteOrderSucc(userBean);
                    dismissDialog();
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
            });
        }
    }

    /**
     * 描述：取消订单
     */
    @Override
    public void cancelOrder(Map<String, Object> map) {
        if (isVMNotNull()) {
            mModel.cancelOrder(map, new RxObserver<ResultBean>() {
                @Override
                protected void _onError(String msg) {
                    mView.showErrorMsg(msg);
                    dismissDialog();
                }

                @Override
                protected void _onNext(ResultBean userBean) {
                    mView.cancelOrderSucc(userBean);
                    dismissDialog();
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
            });
        }
    }

    /**
     * 描述：确认订单
     */
    @Override
    public void confirmOrder(Map<String, Object> map) {
        if (isVMNotNull()) {
            mModel.confirmOrder(map, new RxObserver<ResultBean>() {
                @Override
                protected void _onError(String msg) {
                    mView.showErrorMsg(msg);
                    dismissDialog();
                }

                @Override
                protected void _onNext(ResultBean userBean) {
                    mView.confirmOrderSucc(userBean);
                    dismissDialog();
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
            });
        }
    }
    /**
     * 描述：订单支付
     */
    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> map) {
        if (isVMNotNull()) {
            // Payment returns a ZFBWeChatBean rather than a ResultBean, and its contents go to the
            // view unchanged through paymentProcessingOrderLogicSuccess.
            mModel.paymentProcessingOrderLogic(map, new RxObserver<ZFBWeChatBean>() {
                @Override
                protected void _onError(String msg) {
                    mView.showErrorMsg(msg);
                    dismissDialog();
                }

                @Override
                protected void _onNext(ZFBWeChatBean useBean) {
                    mView.paymentProcessingOrderLogicSuccess(useBean);
                    dismissDialog();
                }

                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
            });
        }
    }
}
