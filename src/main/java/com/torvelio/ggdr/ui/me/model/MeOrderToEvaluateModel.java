/*
 * Loads orders waiting for an evaluation and submits an evaluation, both through Api's mApiService
 * with RxResult.handleResult() applied before the caller's observer subscribes.
 */
package com.torvelio.ggdr.ui.me.model;

import com.google.gson.Gson;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateBean;
import com.torvelio.ggdr.ui.me.bean.OrderEvaluateReqBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderToEvaluateContract;
import com.torvelio.ggdr.util.LogUtil;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MeOrderToEvaluateModel implements MeOrderToEvaluateContract.Repository {

    @Override
    public void getEvaluateOrder(Map<String, Object> params, RxObserver<OrderEvaluateBean> observer) {
        Api.getInstance().mApiService.getEvaluateOrder(params).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void evaluateOrder(OrderEvaluateReqBean bean, RxObserver<ResultBean> observer) {
        // The evaluation goes out as one JSON string that Gson builds from the request bean, not
        // as a parameter map like the load call, and that same string is logged first.
        String toJson = new Gson().toJson(bean);
        LogUtil.getInstance().e(toJson);
        Api.getInstance().mApiService.evaluateOrder(toJson).compose(RxResult.handleResult()).subscribe(observer);
    }
}
