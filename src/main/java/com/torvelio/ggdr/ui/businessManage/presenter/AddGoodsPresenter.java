/*
 * Drives the add-goods and edit-goods screen. Four lookups (goods classes, measurement units,
 * goods models, goods details) fill in the form, and addGoods or editGoods submits an
 * AddProductParameterReqBean. Every method goes through the one AddGoodsModel created in the
 * constructor and reports back through the matching mView success callback. The lookups take a
 * parameter map, while the two submit calls take the request bean. Nothing in this class orders
 * the calls; the view decides which lookups run and when to submit.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.AddProductParameterReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.MeasurementBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsContract;
import com.torvelio.ggdr.ui.businessManage.model.AddGoodsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

/**
 *
 * 新增商品、商品编辑
 */
public class AddGoodsPresenter extends SuperPresenter<AddGoodsContract.View, AddGoodsContract.Repository> implements AddGoodsContract.Presenter {

    /**
     * This one AddGoodsModel instance serves all six requests.
     */
    public AddGoodsPresenter(AddGoodsContract.View view) {
        setVM(view, new AddGoodsModel());
    }

    /**
     * Returns without a request or any callback when isVMNotNull() is false; the same guard heads
     * every method in this class.
     */
    @Override
    public void getGoodsClass(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getGoodsClass(params, new RxObserver<GoodsClassBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            // The success callback runs before dismissDialog is called.
            @Override
            protected void _onNext(GoodsClassBean goodsClassBean) {
                mView.getGoodsClassSuccess(goodsClassBean);
                dismissDialog();
            }

            // dismissDialog comes before showErrorMsg here, the reverse of the order on the
            // success path.
            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }

    /**
     * Loads measurement units; the result is handed unchanged to getMeasurementUnitSuccess.
     */
    @Override
    public void getMeasurementUnit(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getMeasurementUnit(params, new RxObserver<MeasurementBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(MeasurementBean measurementBean) {
                mView.getMeasurementUnitSuccess(measurementBean);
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
     * Loads goods models; AddGoodsSpecPresenter has a method of the same name and shape that uses
     * its own model.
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
     * This method forwards to the model method named getGoodsDetailsSuccess, and the bean it
     * returns reaches the view's getGoodsDetailsSuccess.
     */
    @Override
    public void getGoodsDetails(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getGoodsDetailsSuccess(params, new RxObserver<GoodsDetailsBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(GoodsDetailsBean goodsDetailsBean) {
                mView.getGoodsDetailsSuccess(goodsDetailsBean);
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
     * Submits a new product from a request bean rather than a map; the ResultBean goes to
     * addGoodsSuccess.
     */
    @Override
    public void addGoods(AddProductParameterReqBean addProductParameterReqBean) {
        if (isVMNotNull()) mModel.addGoods(addProductParameterReqBean, new RxObserver<ResultBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.addGoodsSuccess(resultBean);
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
     * Follows the same flow as addGoods with the same bean type, but goes through the model's
     * editGoods and the view's editGoodsSuccess, so the view receives the two results on separate
     * callbacks.
     */
    @Override
    public void editGoods(AddProductParameterReqBean addProductParameterReqBean) {
        if (isVMNotNull()) mModel.editGoods(addProductParameterReqBean, new RxObserver<ResultBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ResultBean resultBean) {
                mView.editGoodsSuccess(resultBean);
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
