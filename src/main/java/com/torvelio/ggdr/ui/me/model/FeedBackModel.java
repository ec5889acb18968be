/*
 * Sends feedback: the caller's map goes to the API service's remark request, RxResult.handleResult
 * is applied, and the observer receives a UseBean or the error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.contract.FeedBackContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class FeedBackModel implements FeedBackContract.Repository {
    @Override
    public void remark(Map<String, Object> map, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.remark(map)
                .compose(RxResult.<UseBean>handleResult())
                .subscribe(observer);
    }
}
