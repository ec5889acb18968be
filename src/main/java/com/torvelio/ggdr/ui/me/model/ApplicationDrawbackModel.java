/*
 * Serves the refund-application screen with three calls built alike: an API service request,
 * RxResult.handleResult composed onto it, and the caller's observer subscribed, so results and
 * errors reach only the observer and nothing is returned. The two reads take a parameter map,
 * while the submission is sent as a single JSON string.
 */
package com.torvelio.ggdr.ui.me.model;

import com.google.gson.Gson;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackBean;
import com.torvelio.ggdr.ui.me.bean.ApplicationDrawbackReqBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.torvelio.ggdr.ui.me.contract.ApplicationDrawbackContract;
import com.torvelio.ggdr.util.LogUtil;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ApplicationDrawbackModel implements ApplicationDrawbackContract.Repository {
    @Override
    public void getApplicationDrawback(Map<String, Object> map, RxObserver<ApplicationDrawbackBean> observer) {
        Api.getInstance().mApiService.getApplicationDrawback(map)
                .compose(RxResult.<ApplicationDrawbackBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void applicationDrawback(ApplicationDrawbackReqBean bean, RxObserver<ResultBean> observer) {
        // The request bean is turned into one JSON string with Gson and logged at error level
        // before it is handed to the API call.
        String json = new Gson().toJson(bean);
        LogUtil.getInstance().e(json);
        Api.getInstance().mApiService.applicationDrawback(json)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void getRefundReason(Map<String, Object> map, RxObserver<RefundReasonBean> observer) {
        // The refund reasons come back as a RefundReasonBean through the same observer path.
        Api.getInstance().mApiService.getRefundReason(map)
                .compose(RxResult.<RefundReasonBean>handleResult())
                .subscribe(observer);
    }
}
