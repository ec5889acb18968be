/*
 * Makes two requests for the "me" view: user_index for its MeBean data and getSign for a SignBean.
 * Each is guarded by isVMNotNull and wrapped in a dialog that is shown on subscription and closed
 * on success or failure. The two calls are independent; neither calls or waits for the other.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.ui.me.bean.SignBean;
import com.torvelio.ggdr.ui.me.contract.MeContract;
import com.torvelio.ggdr.ui.me.model.MeModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MePresenter extends SuperPresenter<MeContract.View, MeModel> implements MeContract.Presenter {

    public MePresenter(MeContract.View view) {
        // Binds the view to a new MeModel, so both methods share one model.
        setVM(view, new MeModel());
    }

    @Override
    public void user_index(Map<String, Object> map) {
        if (isVMNotNull()) {
            mModel.user_index(map, new RxObserver<MeBean>() {
                @Override
                protected void _onNext(MeBean meBean) {
                    mView.user_indexSuccess(meBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    // On failure the dialog is closed first, and only then is the message shown.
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

    @Override
    public void getSign(Map<String, Object> map) {
        if (isVMNotNull()) {
            mModel.getSign(map, new RxObserver<SignBean>() {
                @Override
                protected void _onNext(SignBean signBean) {
                    // The SignBean goes to getSignSuc before the dialog closes; if both requests
                    // are in flight, each makes its own showDialog and dismissDialog calls.
                    mView.getSignSuc(signBean);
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
}
