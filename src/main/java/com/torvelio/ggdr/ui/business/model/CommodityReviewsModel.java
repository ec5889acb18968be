/*
 * Repository for the commodity-reviews screen with two independent calls. Each forwards the
 * parameter map to the Api service, applies RxResult.handleResult(), and subscribes the caller's
 * observer. There is no shared state, so the two may be issued in either order.
 */
package com.torvelio.ggdr.ui.business.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.CommodityReviewsBean;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.contract.CommodityReviewsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class CommodityReviewsModel implements CommodityReviewsContract.Repository {
    @Override
    public void getCommodityEvaluation(Map<String, Object> map, RxObserver<CommodityReviewsBean> observer) {
        Api.getInstance().mApiService.getCommodityEvaluation(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void getRecommendItemlist(Map<String, Object> map, RxObserver<RecommendItemlistBean> observer) {
        // This is the same getRecommendItemlist request that PaymentSuccessModel makes, with the
        // same RecommendItemlistBean result.
        Api.getInstance().mApiService.getRecommendItemlist(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
