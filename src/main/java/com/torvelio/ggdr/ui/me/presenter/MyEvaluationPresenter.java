/*
 * Fetches evaluations through MyEvaluationModel and hands the resulting MyEvaluationBean to the
 * view. The single request runs only when isVMNotNull() holds. Its observer shows the loading
 * dialog and registers the Disposable on subscribe. On success it passes the bean to
 * getEvaluatesSuccess and then closes the dialog; on error it closes the dialog and shows the
 * message.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.MyEvaluationBean;
import com.torvelio.ggdr.ui.me.contract.MyEvaluationContract;
import com.torvelio.ggdr.ui.me.model.MyEvaluationModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MyEvaluationPresenter extends SuperPresenter<MyEvaluationContract.View,MyEvaluationModel> implements MyEvaluationContract.Presenter {

    public MyEvaluationPresenter(MyEvaluationContract.View view) {
        setVM(view, new MyEvaluationModel());
    }

    @Override
    public void getEvaluates(Map<String, Object> map) {
        if(isVMNotNull()){
            // If isVMNotNull() is false, nothing is shown or requested, so the caller gets no
            // callback at all.
            mModel.getEvaluates(map, new RxObserver<MyEvaluationBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MyEvaluationBean baseData) {
                    mView.getEvaluatesSuccess(baseData);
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
