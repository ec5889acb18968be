/*
 * Drives order confirmation, which covers loading order details and shop coupons, submitting the
 * order and requesting payment data. Each of these goes through the model held as
 * ConfirmOrderContract.Repository. Because the model type parameter is that interface, the
 * ConfirmOrderModel created in the constructor must implement it. Every method skips the request
 * when isVMNotNull is false, and shows the dialog and registers the Disposable on subscribe. On
 * success it gives the bean to the matching view method before dismissing, and on error it
 * dismisses before showing the message.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.ConfirmOrderBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderReqBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderResultBean;
import com.torvelio.ggdr.ui.business.bean.ShopCouponBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.business.contract.ConfirmOrderContract;
import com.torvelio.ggdr.ui.business.model.ConfirmOrderModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ConfirmOrderPresenter extends SuperPresenter<ConfirmOrderContract.View, ConfirmOrderContract.Repository> implements ConfirmOrderContract.Presenter {

    /**
     * mModel is typed only as the Repository interface, so the callbacks below depend on no member
     * that ConfirmOrderModel adds beyond it.
     */
    public ConfirmOrderPresenter(ConfirmOrderContract.View view) {
        setVM(view, new ConfirmOrderModel());
    }

    @Override
    public void getConfirmOrderDetails(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getConfirmOrderDetails(params, new RxObserver<ConfirmOrderBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(ConfirmOrderBean useBean) {
                    mView.getConfirmOrderDetailsSuccess(useBean);
                    dismissDialog();}
                @Override
                protected void _onError(String message) {
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

    @Override
    public void confirmOrder(ConfirmOrderReqBean reqBean) {
        if (isVMNotNull()) {
            mModel.confirmOrder(reqBean, new RxObserver<ConfirmOrderResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(ConfirmOrderResultBean confirmOrderResultBean) {
                    mView.confirmOrderSuccess(confirmOrderResultBean);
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

    @Override
    public void getShopCoupon(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getShopCoupon(params, new RxObserver<ShopCouponBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ShopCouponBean shopCouponBean) {
                    mView.getShopCouponSuccess(shopCouponBean);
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

    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.paymentProcessingOrderLogic(params, new RxObserver<ZFBWeChatBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ZFBWeChatBean zfbWeChatBean) {
                    mView.paymentProcessingOrderLogicSuccess(zfbWeChatBean);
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
}
