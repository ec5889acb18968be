/*
 * Repository for the bond screen: each method takes the service from Api.getInstance(), calls one
 * endpoint with the caller's parameter map, applies the RxResult.handleResult transformer and
 * subscribes the caller's observer, so the request starts on that call and its outcome reaches the
 * presenter's observer.
 */
package com.torvelio.ggdr.ui.bond.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.bond.bean.BondBean;
import com.torvelio.ggdr.ui.bond.contract.BondContract;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BondModel implements BondContract.Repository {
    @Override
    public void getBond(Map<String, Object> params, RxObserver<BondBean> rxObserver) {
        // The endpoint used for getBond is getPay_deposit.
        Api.getInstance().mApiService.getPay_deposit(params).compose(RxResult.handleResult()).subscribe(rxObserver);
    }

    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver) {
        Api.getInstance().mApiService.paymentProcessingOrderLogic(params).compose(RxResult.handleResult()).subscribe(rxObserver);
    }

    @Override
    public void getPay_fare(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver) {
        Api.getInstance().mApiService.getPay_fare(params).compose(RxResult.handleResult()).subscribe(rxObserver);
    }
}
