/*
 * Fetches balance detail records by passing the caller's parameter map to the shared API service,
 * composing the common result transformer, and subscribing the supplied observer to the outcome.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.PurseDetailsBean;
import com.torvelio.ggdr.ui.me.contract.PurseDetailContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class PurseDetailModel implements PurseDetailContract.Repository {

    @Override
    public void getBanlanceDetails(Map<String, Object> params, RxObserver<PurseDetailsBean> callback) {
        Api.getInstance().mApiService.getBanlanceDetails(params).compose(RxResult.handleResult()).subscribe(callback);
    }
}
