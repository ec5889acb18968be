/*
 * Performs the cart's three network calls. Each method takes the matching call on
 * Api.getInstance().mApiService with the given parameter map, passes the stream through
 * RxResult.handleResult(), and subscribes the caller's observer, which then receives the result or
 * the error.
 */
package com.torvelio.ggdr.ui.shoppingcart.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.shoppingcart.bean.ShopingCarBean;
import com.torvelio.ggdr.ui.shoppingcart.contract.ShoppingCartContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ShoppingCartModel implements ShoppingCartContract.Repository {
    @Override
    public void getShopingCart(Map<String, Object> params, RxObserver<ShopingCarBean> observer) {
        // Nothing is returned, so the presenter sees the outcome only through the observer's
        // callbacks.
        Api.getInstance().mApiService.getShopingCart(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    @Override
    public void delShopingCart(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.delShopingCart(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    @Override
    public void addShopingCartNums(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.addShopingCartNums(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }
}
