/*
 * Declares the MVP roles for confirming an order and starting payment. The order details, shop
 * coupons and payment-processing calls each take a parameter map, while confirmOrder takes a
 * ConfirmOrderReqBean instead. Each repository method adds an RxObserver for its result, which the
 * view receives in the matching Success callback.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.ConfirmOrderBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderReqBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderResultBean;
import com.torvelio.ggdr.ui.business.bean.ShopCouponBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ConfirmOrderContract {
    interface Presenter extends BasePresenter{
        public void getConfirmOrderDetails(Map<String, Object> map);
        public void getShopCoupon(Map<String, Object> map);
        /**
         * Unlike the other three calls, order confirmation sends a request bean rather than a map.
         */
        public void confirmOrder(ConfirmOrderReqBean bean);
        public void paymentProcessingOrderLogic(Map<String, Object> map);
    }
    interface View extends BaseView{
        public void getConfirmOrderDetailsSuccess(ConfirmOrderBean bean);
        public void getShopCouponSuccess(ShopCouponBean bean);
        public void confirmOrderSuccess(ConfirmOrderResultBean bean);
        public void paymentProcessingOrderLogicSuccess(ZFBWeChatBean bean);
    }
    interface Repository extends BaseModel{
        public void getConfirmOrderDetails(Map<String, Object> map, RxObserver<ConfirmOrderBean> observer);
        public void getShopCoupon(Map<String, Object> map, RxObserver<ShopCouponBean> observer);
        /**
         * ConfirmOrderResultBean arrives through the observer and reaches the view via
         * confirmOrderSuccess.
         */
        public void confirmOrder(ConfirmOrderReqBean reqBean, RxObserver<ConfirmOrderResultBean> observer);
        /**
         * The payment step yields a ZFBWeChatBean, delivered to
         * paymentProcessingOrderLogicSuccess.
         */
        public void paymentProcessingOrderLogic(Map<String, Object> map, RxObserver<ZFBWeChatBean> observer);
    }
}
