/*
 * Requests the user's evaluations from Api's mApiService with the given parameters and delivers
 * the MyEvaluationBean to the supplied observer after RxResult.handleResult().
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.MyEvaluationBean;
import com.torvelio.ggdr.ui.me.contract.MyEvaluationContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MyEvaluationModel implements MyEvaluationContract.Repository {

    @Override
    public void getEvaluates(Map<String, Object> params, RxObserver<MyEvaluationBean> observer) {
        Api.getInstance().mApiService.getEvaluates(params).compose(RxResult.handleResult()).subscribe(observer);
    }
}
