/*
 * Loads home data through HomeModel and hands it to the view's getHomeSuccess. A loading dialog
 * appears when the request is subscribed and closes after success or failure, and showErrorMsg
 * reports failures.
 */
package com.torvelio.ggdr.ui.home.presenter;

import com.torvelio.ggdr.ui.home.bean.HomeBean;
import com.torvelio.ggdr.ui.home.contract.HomeContract;
import com.torvelio.ggdr.ui.home.model.HomeModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * The model type parameter is HomeContract.Repository, so mModel is reached only through the
 * contract interface.
 */
public class HomePresenter extends SuperPresenter<HomeContract.View, HomeContract.Repository> implements HomeContract.Presenter {

    public HomePresenter(HomeContract.View vm) {
        setVM(vm, new HomeModel());
    }

    @Override
    public void getHome(Map<String, Object> params) {
        // When isVMNotNull() is false, nothing is sent and the view hears nothing back.
        if (isVMNotNull()) {
            mModel.getHome(params, new RxObserver<HomeBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(HomeBean data) {
                    mView.getHomeSuccess(data);
                    dismissDialog();
                }

                @Override
                protected void _onError(String error) {
                    dismissDialog();
                    // The dialog closes before the error is shown, so a failed load does not leave
                    // it open.
                    showErrorMsg(error);
                }
            });
        }
    }
}
