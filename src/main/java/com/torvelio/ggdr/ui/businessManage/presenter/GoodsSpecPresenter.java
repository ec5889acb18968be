/*
 * Loads goods specs and deletes them through a GoodsSpecModel, handing each result to the
 * GoodsSpecContract.View. getGoodsSpec yields a GoodsSpecBean and deleteGoodsSpec a ResultBean.
 * Both register their Disposable with addRxManager on subscribe and keep the dialog open from
 * subscription until the result or error has been handled.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsSpecContract;
import com.torvelio.ggdr.ui.businessManage.model.GoodsSpecModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GoodsSpecPresenter extends SuperPresenter<GoodsSpecContract.View, GoodsSpecContract.Repository> implements GoodsSpecContract.Presenter {
    public GoodsSpecPresenter(GoodsSpecContract.View view) {
        setVM(view, new GoodsSpecModel());
    }

    @Override
    public void getGoodsSpec(Map<String, Object> params) {
        // Nothing is sent when isVMNotNull() is false.
        if (isVMNotNull()) {
            mModel.getGoodsSpec(params, new RxObserver<GoodsSpecBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(GoodsSpecBean bean) {
                    // The view receives the bean before dismissDialog runs.
                    mView.getGoodsSpecSuccess(bean);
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
    public void deleteGoodsSpec(Map<String, Object> params) {
        if (isVMNotNull()) {
            // Deletion uses the same observer sequence as the list request, differing only in the
            // result type and the view callback.
            mModel.deleteGoodsSpec(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    mView.deleteGoodsSpecSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The dialog is closed before showErrorMsg displays the failure text.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }
}
