/*
 * Requests product data through a fresh CommodityDetailsModel and passes each result bean to the
 * CommodityDetailsContract.View, for item details, collect and uncollect, item categories and
 * adding to the shopping cart. The constructor pairs the view with the model through setVM, and
 * every later call relies on that pairing. Each public method follows one flow. It skips the
 * request when isVMNotNull is false, passes the params map and an RxObserver to the model, and
 * calls showDialog plus addRxManager on subscribe. It then calls either the matching view success
 * method or showErrorMsg.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.CommodityDetailsBean;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsCateBean;
import com.torvelio.ggdr.ui.business.bean.ShoppingCartNumberBean;
import com.torvelio.ggdr.ui.business.contract.CommodityDetailsContract;
import com.torvelio.ggdr.ui.business.model.CommodityDetailsModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CommodityDetailsPresenter extends SuperPresenter<CommodityDetailsContract.View, CommodityDetailsModel> implements CommodityDetailsContract.Presenter {

    /**
     * A new CommodityDetailsModel is created for each presenter, so two presenters never share one
     * model instance.
     */
    public CommodityDetailsPresenter(CommodityDetailsContract.View view) {
        setVM(view, new CommodityDetailsModel());
    }

    @Override
    public void itemDetail(Map<String, Object> params) {
        // When isVMNotNull returns false, nothing is sent and no view callback fires, so the
        // caller gets neither a success nor an error signal.
        if (isVMNotNull()) {
            mModel.itemDetail(params, new RxObserver<CommodityDetailsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    // showDialog and addRxManager run on subscription, before any result or error
                    // can reach the callbacks below.
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(CommodityDetailsBean commodityDetailsBean) {
                    // The view gets the bean before dismissDialog runs, so the dialog stays up
                    // while itemDetailSuccess runs and is reached only if that call returns
                    // normally.
                    mView.itemDetailSuccess(commodityDetailsBean);
                    dismissDialog();
                }
                @Override
                protected void _onError(String message) {
                    // On failure the order is reversed: dismissDialog runs first, then
                    // showErrorMsg shows the message string that RxObserver supplies.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

    @Override
    public void createCollect(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.createCollect(params, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(UseBean useBean) {
                    mView.createCollectSuccess(useBean);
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
    public void cancelCollects(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.cancelCollects(params, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(UseBean useBean) {
                    mView.cancelCollectsSuccess(useBean);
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
    public void getItemCates(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getItemCates(params, new RxObserver<CommodityDetailsCateBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(CommodityDetailsCateBean commodityDetailsCateBean) {
                    mView.getItemCatesSuccess(commodityDetailsCateBean);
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
    public void addShopingCart(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.addShopingCart(params, new RxObserver<ShoppingCartNumberBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(ShoppingCartNumberBean shoppingCartNumberBean) {
                    mView.addShopingCartSuccess(shoppingCartNumberBean);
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
