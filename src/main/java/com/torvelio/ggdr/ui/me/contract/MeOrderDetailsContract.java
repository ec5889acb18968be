/*
 * Declares the roles for the order details screen, with the same cancel, confirm, delete and
 * payment operations as MeOrderContract. Its lookup, getAllOrderDetails, yields an
 * OrderDetailsBean instead. Every request takes a parameter map, and each repository form adds a
 * typed RxObserver.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.OrderDetailsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * OrderDetails
 */
public interface MeOrderDetailsContract {
    interface View extends BaseView {
        void getAllOrderDetailsSucc(OrderDetailsBean info);

        /**
         * These four callbacks have the same signatures as in MeOrderContract.View, so a single
         * class implementing both views would share one body for each.
         */
        void cancelOrderSucc(ResultBean info);

        void confirmOrderSucc(ResultBean info);

        void deleteOrderSucc(ResultBean reqBean);

        void paymentProcessingOrderLogicSuccess(ZFBWeChatBean info);
    }

    interface Repository extends BaseModel {
        /**
         * This lookup yields an OrderDetailsBean rather than the AllOrderBean used by the list
         * screen.
         */
        void getAllOrderDetails(Map<String, Object> params, RxObserver<OrderDetailsBean> requestCallBack);

        void cancelOrder(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);

        void confirmOrder(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);

        void deleteOrder(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);

        void paymentProcessingOrderLogic(Map<String, Object> params, RxObserver<ZFBWeChatBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getAllOrderDetails(Map<String, Object> params);

        void cancelOrder(Map<String, Object> params);

        void confirmOrder(Map<String, Object> params);

        void deleteOrder(Map<String, Object> params);

        void paymentProcessingOrderLogic(Map<String, Object> params);
    }
}
