/*
 * Loads the goods and business collection lists and deletes collection entries, each through
 * MyCollectionModel using the caller's parameter map. All three requests follow one pattern. When
 * isVMNotNull() holds, the model is called with an RxObserver that shows the loading dialog on
 * subscribe and passes the Disposable to addRxManager. When the request ends, the observer either
 * forwards the bean to the matching view success callback and then closes the dialog, or closes
 * the dialog and shows the error message. The constructor binds the view and model once, and all
 * three requests share them.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.MyCollectionBusinessBean;
import com.torvelio.ggdr.ui.me.bean.MyCollectionGoodsBean;
import com.torvelio.ggdr.ui.me.contract.MyCollectionContract;
import com.torvelio.ggdr.ui.me.model.MyCollectionModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MyCollectionPresenter extends SuperPresenter<MyCollectionContract.View, MyCollectionModel> implements MyCollectionContract.Presenter {

    public MyCollectionPresenter(MyCollectionContract.View view) {
        // Every request method later uses the mView and mModel set here, so this binding has to
        // happen before any of them is called.
        setVM(view, new MyCollectionModel());
    }

    @Override
    public void getGoodsCollects(Map<String, Object> map) {
        if(isVMNotNull()){
            // If isVMNotNull() is false, the call is dropped silently and the view never hears
            // back.
            mModel.getGoodsCollects(map, new RxObserver<MyCollectionGoodsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MyCollectionGoodsBean baseData) {
                    // On success the view is updated first and the dialog is closed afterwards.
                    mView.getGoodsCollectsSuccess(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // On failure the dialog is closed before the error message is shown.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

    @Override
    public void getBusinessCollects(Map<String, Object> map) {
        if(isVMNotNull()){
            mModel.getBusinessCollects(map, new RxObserver<MyCollectionBusinessBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MyCollectionBusinessBean baseData) {
                    mView.getBusinessCollectsSuccess(baseData);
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
    public void delCollects(Map<String, Object> map) {
        if(isVMNotNull()){
            // A delete returns only a UseBean, and this presenter does not reload either
            // collection list itself, so delCollectsSuccess is the only place that can react to
            // the removal.
            mModel.delCollects(map, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean baseData) {
                    mView.delCollectsSuccess(baseData);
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
