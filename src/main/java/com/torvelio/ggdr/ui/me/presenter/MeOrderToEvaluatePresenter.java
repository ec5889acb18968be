/*
 * Submits an order evaluation and loads an existing one. evaluateOrder takes a typed
 * OrderEvaluateReqBean instead of a parameter map, while getEvaluateOrder uses a map. Both show
 * the dialog on subscription and close it either after the view callback or after sending the
 * error to mView.showErrorMsg.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateReqBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderToEvaluateContract;
import com.torvelio.ggdr.ui.me.model.MeOrderToEvaluateModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * As in the order-details presenter, the model is typed by the contract's Repository interface.
 */
public class MeOrderToEvaluatePresenter extends SuperPresenter<MeOrderToEvaluateContract.View, MeOrderToEvaluateContract.Repository> implements MeOrderToEvaluateContract.Presenter {

    public MeOrderToEvaluatePresenter(MeOrderToEvaluateContract.View view) {
        setVM(view, new MeOrderToEvaluateModel());
    }

    /**
     * 描述：评价订单
     */
    @Override
    public void evaluateOrder(OrderEvaluateReqBean bean) {
        if (isVMNotNull()) {
            // The request bean is passed to the model as given; no field is checked here.
            mModel.evaluateOrder(bean, new RxObserver<ResultBean>() {
                @Override
                protected void _onNext(ResultBean userBean) {
                    // The submit result arrives as a ResultBean, and the view gets it before the
                    // dialog closes.
                    mView.evaluateOrderSucc(userBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    mView.showErrorMsg(msg);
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
     * 描述：订单评价详情
     */
    @Override
    public void getEvaluateOrder(Map<String, Object> map) {
        if (isVMNotNull()) {
            // Loading returns an OrderEvaluateBean; on error the view gets only the message, and
            // getEvaluateOrderSucc is not called.
            mModel.getEvaluateOrder(map, new RxObserver<OrderEvaluateBean>() {
                @Override
                protected void _onNext(OrderEvaluateBean userBean) {
                    mView.getEvaluateOrderSucc(userBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    mView.showErrorMsg(msg);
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
