/*
 * Sends a parameter map to AddGoodsModelModel to add a goods model, and passes the resulting
 * ResultBean to the view's addGoodsModelSuccess.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsModelContract;
import com.torvelio.ggdr.ui.businessManage.model.AddGoodsModelModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 * 新增商品的型号
 *
 */
public class AddGoodsModelPresenter extends SuperPresenter<AddGoodsModelContract.View, AddGoodsModelContract.Repository> implements AddGoodsModelContract.Presenter {

    public AddGoodsModelPresenter(AddGoodsModelContract.View view) {
        setVM(view, new AddGoodsModelModel());
    }

    @Override
    public void addGoodsModel(Map<String, Object> params) {
        if (isVMNotNull()) mModel.addGoodsModel(params, new RxObserver<ResultBean>() {
            // The Disposable goes to addRxManager right after the dialog is shown. On success the
            // view is notified before dismissDialog, while on error the dialog is dismissed first
            // and the message shown after.
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.addGoodsModelSuccess(resultBean);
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
