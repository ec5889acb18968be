/*
 * Fetches a recommended item list through PaymentSuccessModel and passes it to the
 * PaymentSuccessContract.View. The single method skips the request when isVMNotNull is false, and
 * shows the dialog and registers the Disposable on subscribe. On success it hands the bean to the
 * view and then dismisses the dialog, and on error it dismisses and then shows the message.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.contract.PaymentSuccessContract;
import com.torvelio.ggdr.ui.business.model.PaymentSuccessModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PaymentSuccessPresenter extends SuperPresenter<PaymentSuccessContract.View, PaymentSuccessContract.Repository> implements PaymentSuccessContract.Presenter {

    public PaymentSuccessPresenter(PaymentSuccessContract.View view) {
        // super.setVM is the same inherited call the other presenters make without the prefix; it
        // pairs the view with a new model.
        super.setVM(view, new PaymentSuccessModel());
    }

    @Override
    public void getRecommendItemlist(Map<String, Object> params) {
        if (isVMNotNull()){
            mModel.getRecommendItemlist(params, new RxObserver<RecommendItemlistBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(RecommendItemlistBean recommendItemlistBean) {
                    // The view's success callback shares the presenter method's name
                    // getRecommendItemlist but takes the bean, so the two must not be confused
                    // when tracing calls.
                    mView.getRecommendItemlist(recommendItemlistBean);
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
