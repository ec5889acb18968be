/*
 * Sends feedback parameters through FeedBackModel and passes the returned UseBean to the view's
 * remarkSuccess, with a dialog shown while the request is open.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.contract.FeedBackContract;
import com.torvelio.ggdr.ui.me.model.FeedBackModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FeedBackPresenter extends SuperPresenter<FeedBackContract.View, FeedBackModel> implements FeedBackContract.Presenter {

    public FeedBackPresenter(FeedBackContract.View view) {
        setVM(view, new FeedBackModel());
    }

    @Override
    public void remark(Map<String, Object> map) {
        // When isVMNotNull is false the whole call is skipped, so neither the dialog nor the view
        // is touched.
        if (isVMNotNull()) {
            mModel.remark(map, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    // The Disposable is handed to addRxManager as soon as the subscription starts,
                    // so the in-flight request is tracked by the base class.
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean useBean) {
                    mView.remarkSuccess(useBean);

                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    // The dialog is closed before the message is shown, the same order used on the
                    // error path of every other presenter that calls the presenter's own
                    // showErrorMsg.
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }
}
