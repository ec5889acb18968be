/*
 * Backs refund details with two calls: one loads a refund's details and one cancels the refund
 * order. Both pass the parameter map to the shared API service, apply the common result
 * transformer and subscribe the given observer.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleDetailsBean;
import com.torvelio.ggdr.ui.me.contract.RefundAfterSaleDetailsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class RefundAfterSalesDetailsModel implements RefundAfterSaleDetailsContract.Repository {

    @Override
    public void getRefundAfterSaleDetails(Map<String, Object> params, RxObserver<RefundAfterSaleDetailsBean> callback) {
        Api.getInstance().mApiService.getRefundAfterSaleDetails(params).compose(RxResult.handleResult()).subscribe(callback);
    }

    @Override
    public void cancelRefundOrder(Map<String, Object> params, RxObserver<ResultBean> callback) {
        Api.getInstance().mApiService.cancelRefundOrder(params).compose(RxResult.handleResult()).subscribe(callback);
    }
}
