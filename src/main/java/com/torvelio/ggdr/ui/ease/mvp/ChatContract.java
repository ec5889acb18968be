/*
 * Declares the three roles of the chat request flow. The repository issues two requests and
 * reports to an RxObserver, the view receives each BeanNull result, and the presenter takes each
 * request's parameters as a map.
 */
package com.torvelio.ggdr.ui.ease.mvp;

import com.torvelio.ggdr.BeanNull;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ChatContract {
    interface Repository extends BaseModel {
        void getChatMessage(Map<String, Object> map, RxObserver<BeanNull> rxObserver);

        void getSendOutMessage(Map<String, Object> map, RxObserver<BeanNull> rxObserver);
    }

    interface View extends BaseView {
        void getChatMessage(BeanNull bean);

        void getSendOutMessage(BeanNull bean);

    }

    interface Presenter extends BasePresenter {
        void getChatMessage(Map<String, Object> map);

        void getSendOutMessage(Map<String, Object> map);

    }

}
