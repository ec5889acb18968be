/*
 * Backs the after-sale list: it loads orders, approves refunds and confirms delivery. Each method
 * passes the caller's map to the API service, runs the reply through RxResult.handleResult() and
 * subscribes the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.OrderBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 经营管理/售后管理
 *
 */

public class OrderModel implements OrderContract.Repository {

    /**
     * 获取列表数据
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getOrderList(Map<String, Object> maps, RxObserver<OrderBean> baseObserver) {
        Api.getInstance().mApiService.getOrderList(maps).compose(RxResult.handleResult()).subscribe(baseObserver);

    }

    /**
     * 同意退款
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void refundPass(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        // Refund approval and delivery confirmation reuse the same service methods as
        // AfterSaleDetailsModel, so the list and detail screens send these actions alike and must
        // agree on the map keys.
        Api.getInstance().mApiService.refundPass(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 确认发货
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void confirmDelivery(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.confirmDelivery(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
