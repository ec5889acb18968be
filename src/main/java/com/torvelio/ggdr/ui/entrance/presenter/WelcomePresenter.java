/*
 * Runs the boot start page request. The presenter owns a WelcomeModel and forwards the params to
 * it. On success the bean goes to the view; on failure the error message goes to showErrorMsg.
 */
package com.torvelio.ggdr.ui.entrance.presenter;

import com.torvelio.ggdr.ui.entrance.bean.WelcomeBean;
import com.torvelio.ggdr.ui.entrance.contract.WelcomeContract;
import com.torvelio.ggdr.ui.entrance.model.WelcomeModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class WelcomePresenter extends SuperPresenter<WelcomeContract.View, WelcomeContract.Repository>
        implements WelcomeContract.Presenter {

    public WelcomePresenter(WelcomeContract.View view) {
        setVM(view, new WelcomeModel());
    }

    @Override
    public void getBootStartPage(Map<String, Object> params) {
        // Returns without making a request when the view-model check fails, so no observer is
        // created.
        if (!isVMNotNull()) {
            return;
        }

        mModel.getBootStartPage(params, new RxObserver<WelcomeBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                // Hands the subscription to addRxManager so it is tracked alongside the
                // presenter's other subscriptions.
                addRxManager(d);
            }

            @Override
            protected void _onNext(WelcomeBean bean) {
                mView.getBootStartPageSuccess(bean);
            }

            @Override
            protected void _onError(String message) {
                showErrorMsg(message);
            }
        });
    }
}
