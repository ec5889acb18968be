/*
 * Contract for submitting logistics information in three variants: order delivery, exchange
 * delivery and refund logistics. Every call takes a parameter map and is answered with a
 * ResultBean, so the only thing that keeps the results apart is which View callback receives them.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：填写物流信息 协议
 * <p>
 */
public interface FillInWaybillContract {
    interface Repository extends BaseModel {
        void orderDelivery(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

        /**
         * Has the same signature as orderDelivery; which request is made depends on the method
         * called, not on the argument types.
         */
        void exchangeDelivery(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

        void refundLogistics(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void orderDeliverySuccess(ResultBean data);

        void exchangeDeliverySuccess(ResultBean data);

        void refundLogisticsSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void orderDelivery(Map<String, Object> parameters);

        void exchangeDelivery(Map<String, Object> parameters);

        void refundLogistics(Map<String, Object> parameters);
    }
}
