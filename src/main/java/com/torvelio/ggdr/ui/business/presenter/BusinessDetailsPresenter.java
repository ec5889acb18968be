/*
 * Presenter for the business-details screen. It turns each view request into a
 * BusinessDetailsModel call and routes the outcome back to the view. Every method follows the same
 * sequence. It first checks isVMNotNull(). When the request is subscribed, it shows the dialog and
 * passes the Disposable to addRxManager. On success it hands the bean to the matching view
 * callback and then dismisses the dialog. On failure it dismisses the dialog and then shows the
 * error text.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.business.bean.BusinessDetailsBean;
import com.torvelio.ggdr.ui.business.contract.BusinessDetailsContract;
import com.torvelio.ggdr.ui.business.model.BusinessDetailsModel;
import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BusinessDetailsPresenter extends SuperPresenter<BusinessDetailsContract.View, BusinessDetailsModel> implements
        BusinessDetailsContract.Presenter {
    /**
     * The view and a new model are both handed to setVM. That is why the methods below can use
     * mView and mModel.
     */
    public BusinessDetailsPresenter(BusinessDetailsContract.View VM) {
        setVM(VM, new BusinessDetailsModel());
    }

    @Override
    public void getShop(Map<String, Object> map) {
        // When isVMNotNull() reports false, nothing is requested, no dialog appears, and the view
        // gets no callback.
        if (!isVMNotNull()){
            return;
        }
        mModel.getShop(map, new RxObserver<BusinessDetailsBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                // The dialog is shown when the subscription starts, before any response arrives.
                // The Disposable is given to addRxManager, which is the only place this
                // subscription's handle is passed on.
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(BusinessDetailsBean businessDetailsBean) {
                // The view callback runs before dismissDialog, so the dialog is still shown while
                // the view handles the result. If the callback throws, dismissDialog is not
                // reached.
                mView.getShopSuccess(businessDetailsBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String error) {
                // The dialog is dismissed before the error message is shown.
                dismissDialog();
                showErrorMsg(error);
            }
        });
    }

    @Override
    public void getShopCoupon(Map<String, Object> map) {
        if (!isVMNotNull()){
            return;
        }
        // The same show, handle and dismiss sequence as getShop, with the result delivered to
        // getShopCouponSuccess.
        mModel.getShopCoupon(map, new RxObserver<BusinessCouponBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(BusinessCouponBean businessCouponBean) {
                mView.getShopCouponSuccess(businessCouponBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String error) {
                dismissDialog();
                showErrorMsg(error);
            }
        });
    }

    @Override
    public void createCoupon(Map<String, Object> map) {
        if (!isVMNotNull()){
            return;
        }
        // createCoupon, createCollect and cancelCollects each receive a UseBean. They differ only
        // in which view callback they notify.
        mModel.createCoupon(map, new RxObserver<UseBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(UseBean useBean) {
                mView.createCouponSuccess(useBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String error) {
                dismissDialog();
                showErrorMsg(error);
            }
        });
    }

    @Override
    public void createCollect(Map<String, Object> map) {
        if (!isVMNotNull()){
            return;
        }
        mModel.createCollect(map, new RxObserver<UseBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(UseBean useBean) {
                mView.createCollectSuccess(useBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String error) {
                dismissDialog();
                showErrorMsg(error);
            }
        });
    }

    @Override
    public void cancelCollects(Map<String, Object> map) {
        if (!isVMNotNull()){
            return;
        }
        mModel.cancelCollects(map, new RxObserver<UseBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(UseBean useBean) {
                mView.cancelCollectsSuccess(useBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String error) {
                dismissDialog();
                showErrorMsg(error);
            }
        });
    }

    @Override
    public void getItemCate(Map<String, Object> map) {
        if (!isVMNotNull()){
            return;
        }
        // The classification result is delivered to getItemCateSuccess using the same dialog
        // handling as the other requests.
        mModel.getItemCate(map, new RxObserver<ClassificationBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(ClassificationBean classificationBean) {
                mView.getItemCateSuccess(classificationBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String error) {
                dismissDialog();
                showErrorMsg(error);
            }
        });
    }
}
