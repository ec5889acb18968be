/*
 * Fetches the data needed to fill in an order and submits the filled order, both through the
 * shared Api service. Each method composes RxResult.handleResult onto the call and subscribes the
 * given observer, so the caller supplies both the parameter map and the observer; the map is sent
 * as given.
 */
package com.torvelio.ggdr.ui.integralMall.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.FillOrderBean;
import com.torvelio.ggdr.ui.integralMall.contract.FillOrderContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class FillOrderModel implements FillOrderContract.Repository {
    @Override
    public void getFillOrder(Map<String, Object> map, RxObserver<FillOrderBean> observer) {
        Api.getInstance().mApiService.getFillOrder(map)
                .compose(RxResult.<FillOrderBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void fillOrder(Map<String, Object> map, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.fillOrder(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }
}
