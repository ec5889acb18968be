/*
 * Connects the ChatContract view to ChatModel. Each request method first checks that the view and
 * model are set, then asks the model to run the request with an observer. That observer shows the
 * dialog on subscribe, then passes the result or error message to the view and dismisses the
 * dialog. The two methods differ only in which model and view methods they call.
 */
package com.torvelio.ggdr.ui.ease.mvp;

import com.torvelio.ggdr.BeanNull;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ChatPresenter extends SuperPresenter<ChatContract.View, ChatContract.Repository> implements ChatContract.Presenter {


    public ChatPresenter(ChatContract.View view) {
        // The model is created here, so each presenter has its own ChatModel.
        setVM(view, new ChatModel());
    }

    @Override
    public void getChatMessage(Map<String, Object> map) {
        // When isVMNotNull is false, the request is skipped entirely: no dialog appears and the
        // view gets no callback.
        if (isVMNotNull()) {
            mModel.getChatMessage(map, new RxObserver<BeanNull>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BeanNull bn) {
                    mView.getChatMessage(bn);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorMsg(message);
                    dismissDialog();
                }
            });
        }
    }

    @Override
    public void getSendOutMessage(Map<String, Object> map) {
        if (isVMNotNull()) {
            mModel.getSendOutMessage(map, new RxObserver<BeanNull>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BeanNull bn) {
                    mView.getSendOutMessage(bn);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    mView.showErrorMsg(message);
                    dismissDialog();
                }
            });
        }
    }


}
