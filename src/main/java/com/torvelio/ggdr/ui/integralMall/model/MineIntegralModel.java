/*
 * Loads the user's points data by sending the caller's map to the shared Api service. It composes
 * RxResult.handleResult and subscribes the given observer.
 */
package com.torvelio.ggdr.ui.integralMall.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.integralMall.bean.MineIntegralBean;
import com.torvelio.ggdr.ui.integralMall.contract.MineIntegralContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MineIntegralModel implements MineIntegralContract.Repository {
    @Override
    public void getMineIntegral(Map<String, Object> map, RxObserver<MineIntegralBean> observer) {
        Api.getInstance().mApiService.getMineIntegral(map)
                .compose(RxResult.<MineIntegralBean>handleResult())
                .subscribe(observer);
    }
}
