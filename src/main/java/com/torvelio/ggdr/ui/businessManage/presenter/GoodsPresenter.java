/*
 * Loads goods, deletes goods and calls getGrounding through a GoodsModel, passing each response to
 * the GoodsContract.View. All three methods share one flow: guard on isVMNotNull() and send the
 * unchanged parameter map to the model with an RxObserver. The observer opens the dialog and
 * registers the Disposable on subscribe, then closes the dialog after the view callback or before
 * showing the error message. getGoods yields a GoodsBean; the other two yield a ResultBean.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.GoodsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsContract;
import com.torvelio.ggdr.ui.businessManage.model.GoodsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class GoodsPresenter extends SuperPresenter<GoodsContract.View, GoodsContract.Repository> implements GoodsContract.Presenter {
    public GoodsPresenter(GoodsContract.View view) {
        // Each presenter owns one GoodsModel, shared by all three requests.
        setVM(view, new GoodsModel());
    }

    @Override
    public void getGoods(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getGoods(params, new RxObserver<GoodsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    // Each call passes its own Disposable to addRxManager; nothing here cancels an
                    // earlier pending request before starting a new one.
                    addRxManager(d);
                }

                @Override
                protected void _onNext(GoodsBean bean) {
                    mView.getGoodsSuccess(bean);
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
    public void deleteGoods(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.deleteGoods(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    // The success callback is deleteGoodsuccess as declared on GoodsContract.View.
                    mView.deleteGoodsuccess(bean);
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
    public void getGrounding(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getGrounding(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    // getGrounding reports through getGroundingSuccess with the same ResultBean
                    // type used for deletion.
                    mView.getGroundingSuccess(bean);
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
