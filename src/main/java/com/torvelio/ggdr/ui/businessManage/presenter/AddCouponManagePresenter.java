/*
 * Adds a coupon and loads one coupon's details for the add-coupon screen, each by forwarding a
 * parameter map to AddCouponManageModel and routing the RxObserver callbacks back to the view.
 * Both requests follow the same shape: a loading dialog is shown when the subscription starts, a
 * result goes to the matching view success callback, and a failure message goes to showErrorMsg.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.CouponInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddCouponManageContract;
import com.torvelio.ggdr.ui.businessManage.model.AddCouponManageModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 新增优惠券
 *
 */
public class AddCouponManagePresenter extends SuperPresenter<AddCouponManageContract.View, AddCouponManageContract.Repository> implements AddCouponManageContract.Presenter {

    /**
     * Passes the view and a new AddCouponManageModel to setVM; both request methods below then use
     * mView and mModel.
     */
    public AddCouponManagePresenter(AddCouponManageContract.View view) {
        setVM(view, new AddCouponManageModel());
    }

    /**
     * Does nothing when isVMNotNull() is false, so the view then gets neither a success callback
     * nor an error message.
     */
    @Override
    public void addCouponManage(Map<String, Object> params) {
        if (isVMNotNull()) mModel.addCouponManage(params, new RxObserver<ResultBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.addCouponManageSuccess(resultBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }

    /**
     * Loads one coupon's details. A failure never reaches getCouponInfoSuccess; the user sees only
     * the text passed to showErrorMsg.
     */
    @Override
    public void getCouponInfo(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getCouponInfo(params, new RxObserver<CouponInfoBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(CouponInfoBean couponInfoBean) {
                mView.getCouponInfoSuccess(couponInfoBean);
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
