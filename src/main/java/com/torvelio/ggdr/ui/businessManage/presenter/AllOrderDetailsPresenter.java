/*
 * Loads one order's details and sends a modify request for the order-detail screen, both through
 * AllOrderDetailsModel with a parameter map. The details arrive as an AllOrderDetailsBean and are
 * passed to the view, while the modify call only signals completion. Each request shows a loading
 * dialog when its subscription starts and dismisses it on success or error.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.google.gson.JsonElement;
import com.torvelio.ggdr.ui.businessManage.bean.AllOrderDetailsBean;
import com.torvelio.ggdr.ui.businessManage.contract.AllOrderDetailsContract;
import com.torvelio.ggdr.ui.businessManage.model.AllOrderDetailsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 全部订单详情
 *
 */
public class AllOrderDetailsPresenter extends SuperPresenter<AllOrderDetailsContract.View, AllOrderDetailsContract.Repository> implements AllOrderDetailsContract.Presenter {

    public AllOrderDetailsPresenter(AllOrderDetailsContract.View view) {
        setVM(view, new AllOrderDetailsModel());
    }

    @Override
    public void getAllOrderDetails(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getAllOrderDetails(params, new RxObserver<AllOrderDetailsBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(AllOrderDetailsBean allOrderDetailsBean) {
                mView.getAllOrderDetailsSuccess(allOrderDetailsBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }

    /**
     * The JsonElement returned for getModify is ignored; getModifySicess takes no argument, so the
     * view learns only that a value arrived.
     */
    @Override
    public void getModify(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getModify(params, new RxObserver<JsonElement>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(JsonElement jsonElement) {
                mView.getModifySicess();
                dismissDialog();
            }

            // A failed modify never calls getModifySicess; the view gets only the message through
            // showErrorMsg.
            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }
}
