/*
 * Repository for the commodity-details screen. Each method passes a caller-built map to the
 * same-named call on the shared Api service, runs the response through RxResult.handleResult(),
 * and subscribes the supplied observer. Nothing is cached or kept between calls.
 */
package com.torvelio.ggdr.ui.business.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsBean;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsCateBean;
import com.torvelio.ggdr.ui.business.bean.ShoppingCartNumberBean;
import com.torvelio.ggdr.ui.business.contract.CommodityDetailsContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class CommodityDetailsModel implements CommodityDetailsContract.Repository{
    @Override
    public void itemDetail(Map<String, Object> map, RxObserver<CommodityDetailsBean> observer) {
        Api.getInstance().mApiService.itemDetail(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void createCollect(Map<String, Object> map, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.createCollect(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void cancelCollects(Map<String, Object> map, RxObserver<UseBean> observer) {
        // createCollect and cancelCollects both return a UseBean. The observer passed in decides
        // how each result is read.
        Api.getInstance().mApiService.cancelCollects(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void getItemCates(Map<String, Object> map, RxObserver<CommodityDetailsCateBean> observer) {
        Api.getInstance().mApiService.getItemCates(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void addShopingCart(Map<String, Object> map, RxObserver<ShoppingCartNumberBean> observer) {
        // The result comes back as a ShoppingCartNumberBean rather than a UseBean, so the caller
        // gets a cart-specific response here.
        Api.getInstance().mApiService.addShopingCart(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
