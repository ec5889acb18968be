/*
 * Submits a waybill number in three cases, order shipment, refund return and exchange shipment,
 * each through its own API service method. All three take the caller's map unchanged, pass the
 * reply through RxResult.handleResult() and report a ResultBean only to the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.FillInWaybillContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 经营管理/售后管理/售后详情/填写运单号
 */

public class FIllInWaybillModel implements FillInWaybillContract.Repository {

    /**
     * 填写运单号(订单发货)
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void orderDelivery(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        // The shipment the number is recorded against is chosen by which of the three methods is
        // called, not by anything this class adds to the map.
        Api.getInstance().mApiService.orderDelivery(maps).compose(RxResult.handleResult()).subscribe(baseObserver);

    }

    /**
     * 填写运单号(退款发货)
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void refundLogistics(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.refundLogistics(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 填写运单号(换货发货)
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void exchangeDelivery(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.exchangeDelivery(maps).compose(RxResult.handleResult()).subscribe(baseObserver);

    }
}
