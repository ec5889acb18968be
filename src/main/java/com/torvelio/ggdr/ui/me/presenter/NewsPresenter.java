/*
 * Loads order notices through NewsModel and delivers the NewsBean to the view. When isVMNotNull()
 * holds, the observer opens the loading dialog and registers the Disposable on subscribe. It then
 * calls getOrderNoticeSuccess and closes the dialog, or on error closes the dialog and shows the
 * message.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.NewsBean;
import com.torvelio.ggdr.ui.me.contract.NewsContract;
import com.torvelio.ggdr.ui.me.model.NewsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class NewsPresenter extends SuperPresenter<NewsContract.View,NewsModel> implements NewsContract.Presenter{

    public NewsPresenter(NewsContract.View view){
        setVM(view,new NewsModel());
    }

    @Override
    public void getOrderNotice(Map<String, Object> map) {
        if(isVMNotNull()){
            // Each call starts a fresh request; this presenter does not cache earlier results, so
            // repeated calls reach the model every time.
            mModel.getOrderNotice(map, new RxObserver<NewsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(NewsBean baseData) {
                    mView.getOrderNoticeSuccess(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // Closing the dialog before showing the message keeps the error path symmetric
                    // with the success path.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }
}
