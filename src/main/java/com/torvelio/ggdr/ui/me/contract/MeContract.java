/*
 * Declares the roles for the "me" screen with two independent requests, user_index and getSign.
 * Each takes a parameter map, and each result goes to its own view callback: user_indexSuccess
 * receives a MeBean and getSignSuc receives a SignBean.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.ui.me.bean.SignBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的
 */
public interface MeContract {
    interface View extends BaseView {
        void user_indexSuccess(MeBean info);
        void getSignSuc(SignBean data);
    }

    interface Repository extends BaseModel {
        void user_index(Map<String, Object> params, RxObserver<MeBean> requestCallBack);
        void getSign(Map<String, Object> params, RxObserver<SignBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void user_index(Map<String, Object> params);
        void getSign(Map<String, Object> params);
    }
}
