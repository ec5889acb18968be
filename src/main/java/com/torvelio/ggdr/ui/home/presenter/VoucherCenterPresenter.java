/*
 * Runs the coupon requests through VoucherCenterModel: fetching shop coupons for
 * getShopCouponSuccess and creating a coupon for createCouponSuccess. Each is sent only when
 * isVMNotNull() holds, and at subscription it shows the loading dialog and passes on the
 * Disposable. Each delivers data before closing the dialog, and on failure closes the dialog and
 * then shows the error string.
 */
package com.torvelio.ggdr.ui.home.presenter;

import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.home.contract.VoucherCenterContract;
import com.torvelio.ggdr.ui.home.model.VoucherCenterModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class VoucherCenterPresenter extends SuperPresenter<VoucherCenterContract.View, VoucherCenterModel> implements VoucherCenterContract.Presenter {

    public VoucherCenterPresenter(VoucherCenterContract.View vm) {
        setVM(vm, new VoucherCenterModel());
    }

    @Override
    public void getShopCoupon(Map<String, Object> params) {
        // When isVMNotNull() is false, no request is made and no callback fires.
        if (isVMNotNull()) {
            mModel.getShopCoupon(params, new RxObserver<BusinessCouponBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(BusinessCouponBean data) {
                    // The view gets the coupon data while the dialog is still showing, and the
                    // dialog closes right after.
                    mView.getShopCouponSuccess(data);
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

    @Override
    public void createCoupon(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.createCoupon(params, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(UseBean data) {
                    // The UseBean reply goes to the view unchanged, so any reading of it happens
                    // there.
                    mView.createCouponSuccess(data);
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
}
