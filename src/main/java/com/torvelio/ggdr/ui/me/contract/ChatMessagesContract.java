/*
 * Declares empty view, repository and presenter roles for chat messages, adding nothing beyond
 * BaseView, BaseModel and BasePresenter.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;

/**
 * 聊天信息
 */
public interface ChatMessagesContract {
    interface View extends BaseView {

    }

    interface Repository extends BaseModel {

    }

    interface Presenter extends BasePresenter {

    }
}
