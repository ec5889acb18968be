/*
 * Lists goods models and deletes them through a GoodsModelModel, forwarding each response to the
 * GoodsModelContract.View. The two methods differ only in the model call and the view callback:
 * getGoodsModel yields a GoodsModelBean, deleteGoodsModel a ResultBean. Both show the dialog and
 * register the Disposable on subscribe, and close the dialog after success or error.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsModelContract;
import com.torvelio.ggdr.ui.businessManage.model.GoodsModelModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GoodsModelPresenter extends SuperPresenter<GoodsModelContract.View, GoodsModelContract.Repository> implements GoodsModelContract.Presenter {
    public GoodsModelPresenter(GoodsModelContract.View view) {
        // A new GoodsModelModel is created per presenter and used by both methods.
        setVM(view, new GoodsModelModel());
    }

    @Override
    public void getGoodsModel(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getGoodsModel(params, new RxObserver<GoodsModelBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(GoodsModelBean bean) {
                    mView.getGoodsModelSuccess(bean);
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

    @Override
    public void deleteGoodsModel(Map<String, Object> params) {
        // The parameter map is passed to the model as given; the presenter neither checks nor adds
        // keys.
        if (isVMNotNull()) {
            mModel.deleteGoodsModel(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    // deleteGoodsModelSuccess receives the ResultBean before the dialog is
                    // dismissed.
                    mView.deleteGoodsModelSuccess(bean);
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
}
