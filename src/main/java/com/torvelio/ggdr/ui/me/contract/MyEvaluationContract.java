/*
 * Declares the roles for listing the user's evaluations: getEvaluates takes a parameter map. Its
 * repository form adds an RxObserver of MyEvaluationBean, the type getEvaluatesSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.MyEvaluationBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的评价
 */
public interface MyEvaluationContract {
    interface View extends BaseView {
        void getEvaluatesSuccess(MyEvaluationBean info);
    }

    interface Repository extends BaseModel {
        void getEvaluates(Map<String, Object> params, RxObserver<MyEvaluationBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getEvaluates(Map<String, Object> params);
    }
}
