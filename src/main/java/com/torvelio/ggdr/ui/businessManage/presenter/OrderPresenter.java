/*
 * Sends order-list, refund-approval and delivery-confirmation requests from an order screen
 * through an OrderModel and routes the outcome back to the view. Each method hands the caller's
 * map unchanged to the model, along with an RxObserver. That observer shows a loading dialog on
 * subscribe, then either passes the typed result to the matching view success method or shows the
 * error text. The view and model are bound once in the constructor by setVM and read back as mView
 * and mModel.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.OrderBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderContract;
import com.torvelio.ggdr.ui.businessManage.model.OrderModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrderPresenter extends SuperPresenter<OrderContract.View, OrderContract.Repository>
        implements OrderContract.Presenter {
    public OrderPresenter(OrderContract.View view) {
        setVM(view, new OrderModel());
    }

    @Override
    public void getOrderList(Map<String, Object> map) {
        // The if has no braces, so the whole model call is its body: when isVMNotNull() is false,
        // nothing is sent and no view callback runs.
        if (isVMNotNull())
            mModel.getOrderList(map, new RxObserver<OrderBean>(){
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(OrderBean orderBean) {
                    // The view receives the result while the dialog is still showing; the dialog
                    // is dismissed only afterwards.
                    mView.getOrderListSuccess(orderBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String s) {
                    // Dismissing first means the error message appears after the loading dialog
                    // has closed.
                    dismissDialog();
                    showErrorMsg(s);
                }
            });
    }

    @Override
    public void refundPass(Map<String, Object> map) {
        if (isVMNotNull())
            mModel.refundPass(map, new RxObserver<ResultBean>(){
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
                protected void _onError(String s) {
                    dismissDialog();
                    showErrorMsg(s);
                }
            });
    }

  @Override
    public void confirmDelivery(Map<String, Object> map) {
        if (isVMNotNull())
            mModel.confirmDelivery(map, new RxObserver<ResultBean>(){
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
                @Override
                protected void _onError(String s) {
                    dismissDialog();
                    showErrorMsg(s);
                }
            });
    }
}
