/*
 * Contract for order management: getOrderList loads an OrderBean, and the two actions, refundPass
 * and confirmDelivery, are answered with a ResultBean. Their signatures match
 * AfterSaleDetailsContract, so the order list and the after-sale details screen issue the same
 * pair of actions.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.OrderBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：订单管理 协议
 * <p>
 */
public interface OrderContract {
    interface Repository extends BaseModel {
        /**
         * Each call takes a parameter map; the Presenter form of each call drops only the
         * RxObserver.
         */
        void getOrderList(Map<String, Object> parameters, RxObserver<OrderBean> rxObserver);

        void refundPass(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

        void confirmDelivery(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void getOrderListSuccess(OrderBean data);

        void refundPassSuccess(ResultBean data);

        void confirmDeliverySuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void getOrderList(Map<String, Object> parameters);

        void refundPass(Map<String, Object> parameters);

        void confirmDelivery(Map<String, Object> parameters);
    }

}
