/*
 * Repository with one call that forwards the map to the Api service's getRecommendItemlist,
 * applies RxResult.handleResult(), and subscribes the caller's observer to receive a
 * RecommendItemlistBean.
 */
package com.torvelio.ggdr.ui.business.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.contract.PaymentSuccessContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class PaymentSuccessModel implements PaymentSuccessContract.Repository {
    @Override
    public void getRecommendItemlist(Map<String, Object> map, RxObserver<RecommendItemlistBean> observer) {
        Api.getInstance().mApiService.getRecommendItemlist(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
