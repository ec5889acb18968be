/*
 * Contract for submitting a refusal reason: the request map goes to refuseReason, and the
 * Repository answers with a ResultBean through its RxObserver. The View receives that result in
 * refuseReasonSuccess.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：拒绝理由  协议
 * <p>
 */
public interface RefuseReasonContract {
    interface Repository extends BaseModel {

        void refuseReason(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {

        void refuseReasonSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {

        void refuseReason(Map<String, Object> parameters);
    }
}
