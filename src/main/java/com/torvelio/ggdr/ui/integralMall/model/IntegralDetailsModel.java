/*
 * Loads the points-detail data by passing the caller's parameter map to the shared Api service. It
 * composes RxResult.handleResult onto the call and subscribes the given observer, which receives
 * the bean or the error.
 */
package com.torvelio.ggdr.ui.integralMall.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralDetailsBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralDetailsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * des:积分明细
 */
public class IntegralDetailsModel implements IntegralDetailsContract.Repository {

    @Override
    public void getIntegralDetails(Map<String, Object> map, RxObserver<IntegralDetailsBean> observer) {
        Api.getInstance().mApiService.getIntegralDetails( map)
                .compose(RxResult.<IntegralDetailsBean>handleResult())
                .subscribe(observer);
    }

}
