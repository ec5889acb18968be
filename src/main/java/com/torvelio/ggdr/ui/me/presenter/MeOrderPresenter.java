/*
 * Serves an order list: it fetches orders for a status and runs delete, cancel, confirm and
 * payment on a listed order. Each method guards with isVMNotNull, passes the caller's map to
 * MeOrderModel, and on subscription shows the dialog and registers the Disposable. It then either
 * forwards the bean to the view and closes the dialog, or shows the error through the presenter
 * and closes the dialog. The list fetch closes the dialog before showing an error, while the four
 * order actions show the error first.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.AllOrderBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderContract;
import com.torvelio.ggdr.ui.me.model.MeOrderModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MeOrderPresenter extends SuperPresenter<MeOrderContract.View, MeOrderModel> implements MeOrderContract.Presenter {

    public MeOrderPresenter(MeOrderContract.View view) {
        // mView and mModel are set here and read by every method below.
        setVM(view, new MeOrderModel());
    }

    /**
     * 描述：依订单状态获取订单列表
     */
    @Override
    public void getAllOrder(Map<String, Object> map) {
        // The status filter travels inside map; this presenter neither reads nor checks its keys.
        if (isVMNotNull()) {
            mModel.getAllOrder(map, new RxObserver<AllOrderBean>() {
                @Override
                protected void _onNext(AllOrderBean useBean) {
                    // The whole AllOrderBean reaches the view before the dialog closes.
                    mView.getAllOrderSucc(useBean);

                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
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
     * 描述：删除订单
     */
    @Override
    public void deleteOrder(Map<String, Object> map) {
        if (isVMNotNull()) {
            // Deleting is a separate request from getAllOrder, and this presenter does not refetch
            // the list after a successful delete.
            mModel.deleteOrder(map, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean useBean) {
                    mView.deleteOrderSucc(useBean);

                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    showErrorMsg(msg);
                    dismissDialog();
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
            // Cancel and confirm mirror delete exactly, apart from the model method and the view
            // callback they reach.
            mModel.cancelOrder(map, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean useBean) {
                    mView.cancelOrderSucc(useBean);

                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    // A failed cancel produces no cancelOrderSucc call, so the view sees only the
                    // error text.
                    showErrorMsg(msg);
                    dismissDialog();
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
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    // Each action opens its own dialog, so two actions started together each make
                    // their own showDialog and dismissDialog calls.
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean useBean) {
                    mView.confirmOrderSucc(useBean);

                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    showErrorMsg(msg);
                    dismissDialog();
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
            // Payment yields a ZFBWeChatBean, which is handed unchanged to
            // paymentProcessingOrderLogicSuccess.
            mModel.paymentProcessingOrderLogic(map, new RxObserver<ZFBWeChatBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ZFBWeChatBean useBean) {
                    mView.paymentProcessingOrderLogicSuccess(useBean);

                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    // The message is shown through the presenter's showErrorMsg before
                    // dismissDialog runs.
                    showErrorMsg(msg);
                    dismissDialog();
                }
            });
        }
    }
}
