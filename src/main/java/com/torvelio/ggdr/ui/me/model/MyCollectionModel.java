/*
 * Forwards requests for goods collections, shop collections and collection deletes to Api's
 * mApiService, passing each through RxResult.handleResult() before the caller's RxObserver
 * subscribes. The map is passed on unchanged, so the type value ("1" for goods, "2" for shops)
 * must already be set by the caller.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.MyCollectionBusinessBean;
import com.torvelio.ggdr.ui.me.bean.MyCollectionGoodsBean;
import com.torvelio.ggdr.ui.me.contract.MyCollectionContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MyCollectionModel implements MyCollectionContract.Repository {

    @Override
    public void getGoodsCollects(Map<String, Object> params, RxObserver<MyCollectionGoodsBean> observer) {
        Api.getInstance().mApiService.getGoodsCollects(params).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void getBusinessCollects(Map<String, Object> params, RxObserver<MyCollectionBusinessBean> observer) {
        Api.getInstance().mApiService.getBusinessCollects(params).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void delCollects(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.delCollects(params).compose(RxResult.handleResult()).subscribe(observer);
    }

}
