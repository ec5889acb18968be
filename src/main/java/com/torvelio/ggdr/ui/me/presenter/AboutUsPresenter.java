/*
 * Loads about-us content. At construction it binds its view to a new AboutUsModel. When asked, it
 * requests the data, shows a progress dialog while the request runs, and hands either the result
 * bean or the error message back to the view.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.AboutUsBean;
import com.torvelio.ggdr.ui.me.contract.AboutUsContract;
import com.torvelio.ggdr.ui.me.model.AboutUsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class AboutUsPresenter extends SuperPresenter<AboutUsContract.View, AboutUsModel> implements AboutUsContract.Presenter {

    public AboutUsPresenter(AboutUsContract.View view) {
        setVM(view, new AboutUsModel());
    }

    @Override
    public void getAboutUs(Map<String, Object> params) {
        // When isVMNotNull returns false, no request is made and the view gets no callback of any
        // kind.
        if (isVMNotNull()) {
            mModel.getAboutUs(params, new RxObserver<AboutUsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(AboutUsBean aboutUsBean) {
                    mView.getAboutUsSuccess(aboutUsBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });

        }
    }
}
