/*
 * Runs one request, getPropertyByModel, through a GoodsSpecDetailsModel and passes the
 * PropertyByModelBean to the GoodsSpecDetailsContract.View. It opens a dialog on subscribe and
 * closes it after success or error.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.PropertyByModelBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsSpecDetailsContract;
import com.torvelio.ggdr.ui.businessManage.model.GoodsSpecDetailsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GoodsSpecDetailsPresenter extends SuperPresenter<GoodsSpecDetailsContract.View, GoodsSpecDetailsContract.Repository> implements GoodsSpecDetailsContract.Presenter {
    public GoodsSpecDetailsPresenter(GoodsSpecDetailsContract.View view) {
        setVM(view, new GoodsSpecDetailsModel());
    }

    @Override
    public void getPropertyByModel(Map<String, Object> params) {
        // If isVMNotNull() is false the request is skipped and the view hears nothing back.
        if (isVMNotNull()) {
            mModel.getPropertyByModel(params, new RxObserver<PropertyByModelBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(PropertyByModelBean bean) {
                    // The dialog is dismissed only after getPropertyByModelSuccess returns.
                    mView.getPropertyByModelSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The error path closes the dialog and then shows the message string delivered
                    // by RxObserver.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }
}
