/*
 * Loads the points-order list and confirms receipt of an order through the shared Api service.
 * Both calls compose RxResult.handleResult and then subscribe the caller's observer; affirmCollect
 * uses the same endpoint as ExchangeRecordModel. The maps are sent unchanged.
 */
package com.torvelio.ggdr.ui.integralMall.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralOrderBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralOrderContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * des:积分订单model
 */
public class IntegralOrderModel implements IntegralOrderContract.Repository {
    @Override
    public void getIntegralOrder(Map<String, Object> map, RxObserver<IntegralOrderBean> observer) {
        Api.getInstance().mApiService.getIntegralOrder(map)
                .compose(RxResult.<IntegralOrderBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void affirmCollect(Map<String, Object> map, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.affirmCollect(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }
}
