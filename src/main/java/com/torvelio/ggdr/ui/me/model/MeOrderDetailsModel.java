/*
 * Serves the order-details screen with five order requests: loading details, deleting, cancelling,
 * confirming and starting payment. Each passes the caller's map to the matching API service call,
 * composes RxResult.handleResult and subscribes the given observer, so outcomes and errors arrive
 * only there. The three state changes all report through a ResultBean.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.OrderDetailsBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderDetailsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MeOrderDetailsModel implements MeOrderDetailsContract.Repository {
    @Override
    public void getAllOrderDetails(Map<String, Object> map, RxObserver<OrderDetailsBean> observer) {
        // getAllOrderDetails is backed by the getOrderDetails request and yields an
        // OrderDetailsBean.
        Api.getInstance().mApiService.getOrderDetails(map)
                .compose(RxResult.<OrderDetailsBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void deleteOrder(Map<String, Object> map, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.deleteOrder(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void cancelOrder(Map<String, Object> map, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.cancelOrder(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void confirmOrder(Map<String, Object> map, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.confirmOrder(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }

    /**
     * Payment processing returns a ZFBWeChatBean instead of a ResultBean, so its observer is typed
     * differently from the other order actions.
     */
    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> map, RxObserver<ZFBWeChatBean> observer) {
        Api.getInstance().mApiService.paymentProcessingOrderLogic(map)
                .compose(RxResult.<ZFBWeChatBean>handleResult())
                .subscribe(observer);
    }
}
