/*
 * Lists goods specs and deletes one. Both methods send the caller's map unchanged to the API
 * service, pass the reply through RxResult.handleResult() and subscribe the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsSpecContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 商品规格
 */
public class GoodsSpecModel implements GoodsSpecContract.Repository {
    /**
     * 商品规格
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoodsSpec(Map<String, Object> maps, RxObserver<GoodsSpecBean> baseObserver) {
        Api.getInstance().mApiService.getGoodsSpec(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 删除规格
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void deleteGoodsSpec(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        // Deletion answers only with a ResultBean, so an updated spec list needs another
        // getGoodsSpec call.
        Api.getInstance().mApiService.deleteGoodsSpec(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
