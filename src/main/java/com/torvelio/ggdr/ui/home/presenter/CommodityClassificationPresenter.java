/*
 * Presenter that runs two requests, search items and item categories, through
 * CommodityClassificationModel and sends each result to its own View callback. Both follow one
 * pattern: skip the call unless isVMNotNull() holds, and show the dialog and pass on the
 * Disposable when the request is subscribed. On success they hand the data to the view before
 * closing the dialog; on failure they close it and report the error string.
 */
package com.torvelio.ggdr.ui.home.presenter;

import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.contract.CommodityClassificationContract;
import com.torvelio.ggdr.ui.home.model.CommodityClassificationModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CommodityClassificationPresenter extends SuperPresenter<CommodityClassificationContract.View, CommodityClassificationModel> implements CommodityClassificationContract.Presenter {

    /**
     * Creates its own CommodityClassificationModel, so callers supply only the view.
     */
    public CommodityClassificationPresenter(CommodityClassificationContract.View vm) {
        setVM(vm, new CommodityClassificationModel());
    }

    @Override
    public void getSearchItems(Map<String, Object> params) {
        // When isVMNotNull() is false, no request is made and no callback reaches the view.
        if (isVMNotNull()) {
            mModel.getSearchItems(params, new RxObserver<CommodityClassificationBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    // The dialog goes up first so it covers the whole wait. The Disposable is
                    // passed on so the request can be cancelled from outside this observer.
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(CommodityClassificationBean data) {
                    // The view gets the data while the dialog is still showing; the dialog closes
                    // only after this call returns.
                    mView.getSearchItemsSuccess(data);
                    dismissDialog();
                }

                @Override
                protected void _onError(String error) {
                    // Closing here matters because _onNext is the only other place that dismisses
                    // the dialog, so without this it would stay up after a failure.
                    dismissDialog();
                    showErrorMsg(error);
                }
            });
        }
    }

    @Override
    public void getItemCate(Map<String, Object> params) {
        // Same guard as getSearchItems: no view callback and no dialog when isVMNotNull() is
        // false.
        if (isVMNotNull()) {
            mModel.getItemCate(params, new RxObserver<ClassificationBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(ClassificationBean data) {
                    mView.getItemCateSuccess(data);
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


}
