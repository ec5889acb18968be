/*
 * Repository for the order-confirmation flow. Three methods forward a parameter map to the Api
 * service. confirmOrder instead turns its request bean into a JSON string and sends that string.
 * Every call applies RxResult.handleResult() and subscribes the caller's observer, which receives
 * the typed result or an error.
 */
package com.torvelio.ggdr.ui.business.model;

import com.google.gson.Gson;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderReqBean;
import com.torvelio.ggdr.ui.business.bean.ConfirmOrderResultBean;
import com.torvelio.ggdr.ui.business.bean.ShopCouponBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.business.contract.ConfirmOrderContract;
import com.torvelio.ggdr.util.LogUtil;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ConfirmOrderModel implements ConfirmOrderContract.Repository {
    @Override
    public void getConfirmOrderDetails(Map<String, Object> map, RxObserver<ConfirmOrderBean> observer) {
        Api.getInstance().mApiService.getConfirmOrderDetails(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void confirmOrder(ConfirmOrderReqBean bean, RxObserver<ConfirmOrderResultBean> observer) {
        // A new Gson instance is built on every call. The request body is the bean's JSON text,
        // not a parameter map.
        Gson gson =new Gson();
        String beanJson=gson.toJson(bean);
        // The whole serialized order is written to the log at error level before it is sent.
        LogUtil.getInstance().e(beanJson);
        Api.getInstance().mApiService.confirmOrder(beanJson).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void getShopCoupon(Map<String, Object> map, RxObserver<ShopCouponBean> observer) {
        // The contract method is named getShopCoupon, but it calls the service's getShopCoupons,
        // which yields a ShopCouponBean.
        Api.getInstance().mApiService.getShopCoupons(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> map, RxObserver<ZFBWeChatBean> observer) {
        // The response is read as a ZFBWeChatBean.
        Api.getInstance().mApiService.paymentProcessingOrderLogic(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
