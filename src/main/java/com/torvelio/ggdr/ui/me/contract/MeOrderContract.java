/*
 * Declares the roles for the order list screen: loading orders, cancelling, confirming or deleting
 * an order, and starting payment. Every request takes a parameter map, and each repository method
 * adds an RxObserver whose type matches the view callback for that request.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.AllOrderBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 全部订单_All
 */
public interface MeOrderContract {
    interface View extends BaseView {
        void getAllOrderSucc(AllOrderBean info);

        /**
         * Cancel, confirm and delete all report a ResultBean, so the view can tell which action
         * finished only by which of these callbacks is called.
         */
        void cancelOrderSucc(ResultBean info);

        void confirmOrderSucc(ResultBean info);

        void deleteOrderSucc(ResultBean reqBean);

        /**
         * Payment yields a ZFBWeChatBean, the same type that getPay_fare in MoneyListContract
         * produces.
         */
        void paymentProcessingOrderLogicSuccess(ZFBWeChatBean info);
    }

    interface Repository extends BaseModel {
        void getAllOrder(Map<String, Object> params, RxObserver<AllOrderBean> requestCallBack);

        void cancelOrder(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);

        void confirmOrder(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);

        void deleteOrder(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);

        void paymentProcessingOrderLogic(Map<String, Object> params, RxObserver<ZFBWeChatBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getAllOrder(Map<String, Object> params);

        void cancelOrder(Map<String, Object> params);

        void confirmOrder(Map<String, Object> params);

        void deleteOrder(Map<String, Object> params);

        void paymentProcessingOrderLogic(Map<String, Object> params);
    }
}
