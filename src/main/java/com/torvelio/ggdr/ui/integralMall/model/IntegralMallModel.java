/*
 * Loads the points-mall data by sending the caller's map to the shared Api service.
 * RxResult.handleResult is composed onto the call before the given observer is subscribed.
 */
package com.torvelio.ggdr.ui.integralMall.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralMallBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralMallContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class IntegralMallModel implements IntegralMallContract.Repository {
    @Override
    public void getIntegralMall(Map<String, Object> map, RxObserver<IntegralMallBean> observer) {
        Api.getInstance().mApiService.getIntegralMall(map)
                .compose(RxResult.<IntegralMallBean>handleResult())
                .subscribe(observer);
    }


}
