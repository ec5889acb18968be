/*
 * Repository for the classification screen with two requests on the shared Api service: search
 * items and item categories. Each passes the params map as given, runs the reply through
 * RxResult.handleResult(), and subscribes the caller's observer, which starts the request.
 */
package com.torvelio.ggdr.ui.home.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.contract.CommodityClassificationContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class CommodityClassificationModel implements CommodityClassificationContract.Repository {
    @Override
    public void getSearchItems(Map<String, Object> params, RxObserver<CommodityClassificationBean> http) {
        // Nothing is returned. The result reaches the caller only through the observer's
        // callbacks.
        Api.getInstance().mApiService.getSearchItems(params).compose(RxResult.handleResult()).subscribe(http);
    }

    @Override
    public void getItemCate(Map<String, Object> params, RxObserver<ClassificationBean> http) {
        Api.getInstance().mApiService.getItemCate(params).compose(RxResult.handleResult()).subscribe(http);
    }
}
