/*
 * Declares the roles for loading chat messages. The repository reports a ChatMessageBean to an
 * RxObserver, the view receives that bean, and the presenter takes the request parameters as a
 * map.
 */
package com.torvelio.ggdr.ui.ease.mvp;

import com.torvelio.ggdr.ui.ease.ChatMessageBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ConversationConTract {
    interface Repository extends BaseModel {
        void getChatMessage(Map<String, Object> map, RxObserver<ChatMessageBean> rxObserver);
    }

    interface View extends BaseView {
        void getChatMessage(ChatMessageBean bean);
    }

    interface Presenter extends BasePresenter {
        void getChatMessage(Map<String, Object> map);
    }

}
