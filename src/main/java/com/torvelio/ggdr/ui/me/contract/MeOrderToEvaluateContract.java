/*
 * Declares the roles for the to-be-evaluated screen. getEvaluateOrder loads an OrderEvaluateBean
 * from a parameter map, and evaluateOrder submits a review and yields a ResultBean.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateReqBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 待评价_OrderToEvaluate
 */
public interface MeOrderToEvaluateContract {
    interface View extends BaseView {
        void getEvaluateOrderSucc(OrderEvaluateBean info);

        void evaluateOrderSucc(ResultBean info);

    }

    interface Repository extends BaseModel {
        void getEvaluateOrder(Map<String, Object> params, RxObserver<OrderEvaluateBean> requestCallBack);

        /**
         * Although it is named params, this argument is an OrderEvaluateReqBean, not a map, so the
         * submitted fields are set by that bean's type.
         */
        void evaluateOrder(OrderEvaluateReqBean params, RxObserver<ResultBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getEvaluateOrder(Map<String, Object> params);

        void evaluateOrder(OrderEvaluateReqBean params);
    }
}
