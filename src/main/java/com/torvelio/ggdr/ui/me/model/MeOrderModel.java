/*
 * Fetches, deletes, cancels and confirms orders, and requests payment data, by forwarding each
 * parameter map to the matching call on Api's shared mApiService. Every request goes through
 * RxResult.handleResult() and is then subscribed with the caller's RxObserver, so results and
 * errors arrive asynchronously on that observer rather than as return values. No state is kept
 * between calls, so they can be made in any order.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.AllOrderBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MeOrderModel implements MeOrderContract.Repository {

    @Override
    public void getAllOrder(Map<String, Object> params, RxObserver<AllOrderBean> observer) {
        Api.getInstance().mApiService.getAllOrder(params).compose(RxResult.handleResult()).subscribe(observer);
    }
    @Override
    public void deleteOrder(Map<String, Object> params, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.deleteOrder(params).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void cancelOrder(Map<String, Object> params, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.cancelOrder(params).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void confirmOrder(Map<String, Object> params, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.confirmOrder(params).compose(RxResult.handleResult()).subscribe(observer);
    }

    /**
     * Unlike the other calls here, this one hands the observer a ZFBWeChatBean instead of a
     * ResultBean.
     */
    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> params, RxObserver<ZFBWeChatBean> observer) {
        Api.getInstance().mApiService.paymentProcessingOrderLogic(params).compose(RxResult.handleResult()).subscribe(observer);
    }

}
