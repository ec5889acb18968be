/*
 * Loads refund and after-sale records by sending the parameter map through the shared API service.
 * It applies the common result transformer and subscribes the caller's observer to the outcome.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleBean;
import com.torvelio.ggdr.ui.me.contract.RefundAfterSaleContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class RefundAfterSaleModel implements RefundAfterSaleContract.Repository {

    @Override
    public void getRefundAfterSale(Map<String, Object> params, RxObserver<RefundAfterSaleBean> callback) {
        Api.getInstance().mApiService.getRefundAfterSale(params).compose(RxResult.handleResult()).subscribe(callback);
    }

}
