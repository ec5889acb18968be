/*
 * Fetches coupon data for the coupon management screen by sending a parameter map to
 * CouponManageModel, then passes the resulting CouponManageBean to getCouponManageSuccess.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.CouponManageBean;
import com.torvelio.ggdr.ui.businessManage.contract.CouponManageContract;
import com.torvelio.ggdr.ui.businessManage.model.CouponManageModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 优惠券管理
 *
 */
public class CouponManagePresenter extends SuperPresenter<CouponManageContract.View, CouponManageContract.Repository> implements CouponManageContract.Presenter {

    public CouponManagePresenter(CouponManageContract.View view) {
        setVM(view, new CouponManageModel());
    }

    /**
     * Does nothing unless isVMNotNull() is true. When it runs, the subscription's Disposable is
     * handed to addRxManager right after showDialog.
     */
    @Override
    public void getCouponManage(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getCouponManage(params, new RxObserver<CouponManageBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(CouponManageBean couponManageBean) {
                mView.getCouponManageSuccess(couponManageBean);
                dismissDialog();
            }

            // A failure skips getCouponManageSuccess; the view sees only the message given to
            // showErrorMsg after the dialog is dismissed.
            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }
}
