/*
 * Runs one chat-message load. After checking that the view and model are set, it asks
 * ConversationModel for the messages and shows the dialog on subscribe. It then hands either the
 * ChatMessageBean or the error message to the view before dismissing the dialog.
 */
package com.torvelio.ggdr.ui.ease.mvp;

import com.torvelio.ggdr.ui.ease.ChatMessageBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ConversationPresenter extends SuperPresenter<ConversationConTract.View, ConversationConTract.Repository> implements ConversationConTract.Presenter {


    public ConversationPresenter(ConversationConTract.View view) {
        setVM(view, new ConversationModel());
    }

    @Override
    public void getChatMessage(Map<String, Object> map) {
        // If the view or model is missing, nothing is requested and no dialog is shown.
        if (isVMNotNull()) {
            mModel.getChatMessage(map, new RxObserver<ChatMessageBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ChatMessageBean bean) {
                    mView.getChatMessage(bean);
                    // On both the success and the error path, the view is updated before the
                    // dialog is dismissed.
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
