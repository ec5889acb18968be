/*
 * Repository for returning a bond: each of the four methods takes the service from
 * Api.getInstance(), calls one endpoint with the given map, applies the RxResult.handleResult
 * transformer and subscribes the given observer. Subscribing starts the request, so every call
 * here sends one request and reports its result or error only through that observer.
 */
package com.torvelio.ggdr.ui.bond.model;

import com.google.gson.JsonElement;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.bond.bean.ReturnBondBean;
import com.torvelio.ggdr.ui.bond.contract.ReturnBondContract;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ReturnBondModel implements ReturnBondContract.Repository {
    @Override
    public void getReturnBond(Map<String, Object> map, RxObserver<ReturnBondBean> rxObserver) {
        Api.getInstance().mApiService.getReturnBond(map).compose(RxResult.handleResult()).subscribe(rxObserver);
    }

    @Override
    public void getReturnMargin(Map<String, Object> map, RxObserver<JsonElement> rxObserver) {
        // The observer is typed JsonElement, so the reply is passed on without mapping to a bean.
        Api.getInstance().mApiService.getReturnMargin(map).compose(RxResult.handleResult()).subscribe(rxObserver);
    }

    @Override
    public void getBankCard(Map<String, Object> map, RxObserver<BankCardBean> rxObserver) {
        // The bank card is read through the getMineBankCard endpoint.
        Api.getInstance().mApiService.getMineBankCard(map).compose(RxResult.handleResult()).subscribe(rxObserver);
    }

    @Override
    public void getRefundReason(Map<String, Object> map, RxObserver<RefundReasonBean> rxObserver) {
        Api.getInstance().mApiService.getRefundReason(map).compose(RxResult.handleResult()).subscribe(rxObserver);
    }
}
