/*
 * Loads a coupon list through MeCouponModel and hands the MeCouponBean to the view. The map is
 * passed through unchanged, so any filtering or paging keys are set by the caller.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.MeCouponBean;
import com.torvelio.ggdr.ui.me.contract.MeCouponContract;
import com.torvelio.ggdr.ui.me.model.MeCouponModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MeCouponPresenter extends SuperPresenter<MeCouponContract.View, MeCouponModel> implements MeCouponContract.Presenter {
    public MeCouponPresenter(MeCouponContract.View view) {
        setVM(view,new MeCouponModel());
    }

    @Override
    public void getCouponLists(Map<String, Object> map) {
        // A false guard means no request is made and no callback fires.
        if (isVMNotNull()){
            mModel.getCouponLists(map, new RxObserver<MeCouponBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MeCouponBean meCouponBean) {
                    // On success the view callback runs first, then the dialog closes.
                    mView.getCouponListsSuccess(meCouponBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                        // On failure only the dialog dismissal and an error message happen;
                        // getCouponListsSuccess is not called.
                        dismissDialog();
                        showErrorMsg(msg);

                }
            });
        }
    }
}
