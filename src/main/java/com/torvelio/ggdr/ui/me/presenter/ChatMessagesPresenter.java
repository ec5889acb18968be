/*
 * Binds a chat messages view to a new ChatMessagesModel at construction and defines no request
 * methods, so it only sets up that pairing.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.contract.ChatMessagesContract;
import com.torvelio.ggdr.ui.me.model.ChatMessagesModel;
import com.yang.base.mvp.SuperPresenter;

public class ChatMessagesPresenter extends SuperPresenter<ChatMessagesContract.View, ChatMessagesModel> implements ChatMessagesContract.Presenter {

    public ChatMessagesPresenter(ChatMessagesContract.View view) {
        setVM(view, new ChatMessagesModel());
    }

}
