/*
 * Repository for the service charge screen: each method takes the service from Api.getInstance(),
 * calls one endpoint with the parameter map, applies the RxResult.handleResult transformer and
 * subscribes the caller's observer, which starts the request and delivers its outcome to that
 * observer.
 */
package com.torvelio.ggdr.ui.bond.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.bond.contract.ServiceChargeContract;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ServiceChargeModel implements ServiceChargeContract.Repository {

    @Override
    public void getServiceCharge(Map<String, Object> params, RxObserver<MoneyListBean> rxObserver) {
        // The service charge list comes from the getmMoneyList endpoint as a MoneyListBean.
        Api.getInstance().mApiService.getmMoneyList(params).compose(RxResult.handleResult()).subscribe(rxObserver);
    }

    @Override
    public void getPay_fare(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver) {
        Api.getInstance().mApiService.getPay_fare(params).compose(RxResult.handleResult()).subscribe(rxObserver);
    }

    @Override
    public void paymentProcessingOrderLogic(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver) {
        Api.getInstance().mApiService.paymentProcessingOrderLogic(params).compose(RxResult.handleResult()).subscribe(rxObserver);
    }
}
