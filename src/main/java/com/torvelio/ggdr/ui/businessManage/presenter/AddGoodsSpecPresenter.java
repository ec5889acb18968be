/*
 * Backs the add-spec screen: getGoodsModel loads goods models for the view, and addGoodsSpec
 * submits an EditGoodsSpecReqBean through AddGoodsSpecModel. Both calls are skipped when
 * isVMNotNull() is false. Each shows a loading dialog when its subscription starts and dismisses
 * it on success or error.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsSpecContract;
import com.torvelio.ggdr.ui.businessManage.model.AddGoodsSpecModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 *
 * 新增商品的规格
 */
public class AddGoodsSpecPresenter extends SuperPresenter<AddGoodsSpecContract.View, AddGoodsSpecContract.Repository> implements AddGoodsSpecContract.Presenter {

    public AddGoodsSpecPresenter(AddGoodsSpecContract.View view) {
        setVM(view, new AddGoodsSpecModel());
    }

    /**
     * The GoodsModelBean from the model is handed to getGoodsModelSuccess without any change.
     */
    @Override
    public void getGoodsModel(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getGoodsModel(params, new RxObserver<GoodsModelBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(GoodsModelBean goodsModelBean) {
                mView.getGoodsModelSuccess(goodsModelBean);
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
     * Takes an EditGoodsSpecReqBean instead of a map. Only a result delivered through _onNext
     * reaches addGoodsSpecSuccess; a failure reaches the user only as the message passed to
     * showErrorMsg.
     */
    @Override
    public void addGoodsSpec(EditGoodsSpecReqBean param) {
        if (isVMNotNull()) mModel.addGoodsSpec(param, new RxObserver<ResultBean>() {
            // The subscription's Disposable goes to addRxManager right after the dialog is shown.
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.addGoodsSpecSuccess(resultBean);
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
