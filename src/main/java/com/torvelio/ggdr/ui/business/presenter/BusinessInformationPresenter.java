/*
 * Presenter for the business-information screen with one request. It checks isVMNotNull(), asks
 * BusinessInformationModel for the shop detail, and shows a dialog while the request runs. The
 * bean goes to the view's getShopDetailSuccess, and any error text goes to showErrorMsg.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.BusinessInformationBean;
import com.torvelio.ggdr.ui.business.contract.BusinessInformationContract;
import com.torvelio.ggdr.ui.business.model.BusinessInformationModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BusinessInformationPresenter extends SuperPresenter<BusinessInformationContract.View, BusinessInformationModel> implements
        BusinessInformationContract.Presenter {
    public BusinessInformationPresenter(BusinessInformationContract.View VM) {
        setVM(VM, new BusinessInformationModel());
    }

    @Override
    public void getShopDetail(Map<String, Object> map) {
        // If isVMNotNull() is false, the call returns without requesting anything or notifying the
        // view.
        if (!isVMNotNull()) return;
        mModel.getShopDetail(map, new RxObserver<BusinessInformationBean>() {
            @Override
            protected void _onSubscribe(Disposable disposable) {
                showDialog();
                addRxManager(disposable);
            }

            @Override
            protected void _onNext(BusinessInformationBean businessInformationBean) {
                // The view is notified first and the dialog is closed afterwards. A failure goes
                // the other way, closing the dialog before the error is shown.
                mView.getShopDetailSuccess(businessInformationBean);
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
