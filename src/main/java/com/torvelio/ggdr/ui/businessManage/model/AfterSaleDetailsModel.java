/*
 * Drives the after-sale details screen: it fetches one after-sale record, approves a refund and
 * confirms delivery. Each method passes the caller's map to the API service, runs the reply
 * through RxResult.handleResult() and subscribes the supplied observer. Refund approval and
 * delivery confirmation call the same service methods as OrderModel, so a change to either
 * request's parameters affects both screens.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.AfterSaleDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AfterSaleDetailsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 经营管理/售后管理/售后详情
 */

public class AfterSaleDetailsModel implements AfterSaleDetailsContract.Repository {

    /**
     * 获取列表数据
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getAfterSaleDetails(Map<String, Object> maps, RxObserver<AfterSaleDetailsBean> baseObserver) {
        // Details arrive as an AfterSaleDetailsBean, while the two actions below answer only with
        // a plain ResultBean.
        Api.getInstance().mApiService.getAfterSaleDetails(maps).compose(RxResult.handleResult()).subscribe(baseObserver);

    }

    /**
     * 同意退款
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void refundPass(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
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
