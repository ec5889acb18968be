/*
 * Declares the roles for submitting feedback through remark: a parameter map goes in, and a
 * UseBean from the templateUse package comes back to remarkSuccess.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 意见反馈
 */
public interface FeedBackContract {
    interface View extends BaseView {
        void remarkSuccess(UseBean info);
    }

    interface Repository extends BaseModel {
        void remark(Map<String, Object> params, RxObserver<UseBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void remark(Map<String, Object> params);
    }
}
