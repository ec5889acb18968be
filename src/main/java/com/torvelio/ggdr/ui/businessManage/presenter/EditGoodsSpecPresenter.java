/*
 * Sends goods-spec edits and goods-spec detail lookups through an EditGoodsSpecModel and reports
 * each outcome back to the EditGoodsSpecContract.View. Both public methods follow one sequence.
 * They check isVMNotNull() and hand the request and an RxObserver to the model. When the observer
 * subscribes, it shows the dialog and registers the Disposable. The dialog is closed again after
 * either a result or an error.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.EditGoodsSpecContract;
import com.torvelio.ggdr.ui.businessManage.model.EditGoodsSpecModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class EditGoodsSpecPresenter extends SuperPresenter<EditGoodsSpecContract.View, EditGoodsSpecContract.Repository> implements EditGoodsSpecContract.Presenter {
    /**
     * Each presenter builds its own EditGoodsSpecModel, so the view passed here is paired with a
     * new model on every construction.
     */
    public EditGoodsSpecPresenter(EditGoodsSpecContract.View view) {
        setVM(view, new EditGoodsSpecModel());
    }

    @Override
    public void editGoodsSpec(EditGoodsSpecReqBean reqBean) {
        // When isVMNotNull() is false the method returns without calling the model, so the view
        // receives neither a success callback nor an error message.
        if (isVMNotNull()) {
            mModel.editGoodsSpec(reqBean, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    // The view gets the bean before the dialog is closed, so dismissDialog runs
                    // only after editGoodsSpecSuccess returns.
                    mView.editGoodsSpecSuccess(bean);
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
    public void getGoodsSpecDetails(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getGoodsSpecDetails(params, new RxObserver<GoodsSpecDetailsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(GoodsSpecDetailsBean bean) {
                    mView.getGoodsSpecDetailsSuccess(bean);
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
