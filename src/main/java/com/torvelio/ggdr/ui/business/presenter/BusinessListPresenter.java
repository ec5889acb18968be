/*
 * Presenter that loads a BusinessListBean through BusinessListModel.getItemHome. It shows a dialog
 * when the subscription starts and registers the Disposable with addRxManager. Success goes to
 * getItemHomeSuccess, and an error dismisses the dialog and shows the message.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.business.contract.BusinessListContract;
import com.torvelio.ggdr.ui.business.model.BusinessListModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BusinessListPresenter extends SuperPresenter<BusinessListContract.View,BusinessListModel> implements BusinessListContract.Presenter {
    public BusinessListPresenter(BusinessListContract.View VM) {
        setVM(VM,new BusinessListModel());
    }

    @Override
    public void getItemHome(Map<String, Object> map) {
        // When isVMNotNull() reports false, nothing is sent and the view gets no callback.
        if (!isVMNotNull()) return;
        mModel.getItemHome(map, new RxObserver<BusinessListBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(BusinessListBean businessList) {
                // The view gets the list before the dialog is dismissed. If getItemHomeSuccess
                // throws, the dialog stays shown.
                mView.getItemHomeSuccess(businessList);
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
