/*
 * Sends the exchange-record list request and the confirm-receipt request through the shared Api
 * service. Each call composes RxResult.handleResult onto the stream before it subscribes the
 * caller's observer, which then receives the result bean or the error. The parameter map is passed
 * on unchanged, and nothing is stored here.
 */
package com.torvelio.ggdr.ui.integralMall.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.ExchangeRecordBean;
import com.torvelio.ggdr.ui.integralMall.contract.ExchangeRecordContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * des:兑换记录
 */
public class ExchangeRecordModel implements ExchangeRecordContract.Repository {
    @Override
    public void getExchangeRecord(Map<String, Object> map, RxObserver<ExchangeRecordBean> observer) {
        Api.getInstance().mApiService.getExchangeRecord(map)
                .compose(RxResult.<ExchangeRecordBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void affirmCollect(Map<String, Object> map, RxObserver<ResultBean> observer) {
        // Uses the same affirmCollect endpoint as IntegralOrderModel.
        Api.getInstance().mApiService.affirmCollect(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }
}
