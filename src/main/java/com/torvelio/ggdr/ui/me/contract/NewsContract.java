/*
 * Declares the roles for the notices screen with a single getOrderNotice request that takes a
 * parameter map. Its repository form adds an RxObserver of NewsBean, the type
 * getOrderNoticeSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.NewsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 消息
 */
public interface NewsContract {
    interface View extends BaseView {
        void getOrderNoticeSuccess(NewsBean info);
    }

    interface Repository extends BaseModel {
        void getOrderNotice(Map<String, Object> params, RxObserver<NewsBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getOrderNotice(Map<String, Object> params);
    }
}
