/*
 * Declares the roles for the refund/after-sales screen, which has three independent requests: the
 * refundable item list, the refund reasons and the refund submission. Each presenter method has a
 * repository twin with an extra RxObserver, and that observer's element type matches the view
 * callback for the same request.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackReqBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 申请退款/售后-看退款商品列表
 */
public interface ApplicationDrawbackContract {
    interface View extends BaseView {
        void getApplicationDrawbackSuccess(ApplicationDrawbackBean info);

        void getRefundReasonSuccess(RefundReasonBean info);

        void applicationDrawbackSuccess(ResultBean info);
    }

    interface Repository extends BaseModel {
        void getApplicationDrawback(Map<String, Object> params, RxObserver<ApplicationDrawbackBean> requestCallBack);

        /**
         * Submission takes an ApplicationDrawbackReqBean instead of a parameter map, so the fields
         * it carries are set by that bean's type rather than by free-form keys.
         */
        void applicationDrawback(ApplicationDrawbackReqBean info, RxObserver<ResultBean> requestCallBack);

        void getRefundReason(Map<String, Object> params, RxObserver<RefundReasonBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getApplicationDrawback(Map<String, Object> params);

        void applicationDrawback(ApplicationDrawbackReqBean info);

        void getRefundReason(Map<String, Object> params);
    }
}
