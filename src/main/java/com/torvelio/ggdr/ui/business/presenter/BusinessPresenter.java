/*
 * Presenter that issues the same getItemHome request as BusinessListPresenter, but through
 * BusinessModel and BusinessContract.View. It shows a dialog and registers the Disposable when the
 * request starts. It then passes the list to getItemHomeSuccess, or shows the error text.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.business.contract.BusinessContract;
import com.torvelio.ggdr.ui.business.model.BusinessModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BusinessPresenter extends SuperPresenter<BusinessContract.View,BusinessModel> implements
        BusinessContract.Presenter {
    public BusinessPresenter(BusinessContract.View VM) {
        setVM(VM,new BusinessModel());
    }

    @Override
    public void getItemHome(Map<String, Object> map) {
        if (!isVMNotNull()) return;
        // Both the success and the error paths dismiss the dialog opened in _onSubscribe.
        mModel.getItemHome(map, new RxObserver<BusinessListBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(BusinessListBean businessList) {
                mView.getItemHomeSuccess(businessList);
                dismissDialog();
            }

            @Override
            protected void _onError(String error) {
                // The dialog is closed before the error text is displayed.
                dismissDialog();
                showErrorMsg(error);
            }
        });
    }
}
