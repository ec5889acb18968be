/*
 * Lists goods models and deletes one, each by sending the caller's map to the API service, passing
 * the reply through RxResult.handleResult() and subscribing the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsModelContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 商品模型
 */
public class GoodsModelModel implements GoodsModelContract.Repository {
    /**
     * 获取商品模型
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoodsModel(Map<String, Object> maps, RxObserver<GoodsModelBean> baseObserver) {
        // AddGoodsModel and AddGoodsSpecModel use this same getGoodsModel service call, so its
        // parameters and its GoodsModelBean shape are shared by three screens.
        Api.getInstance().mApiService.getGoodsModel(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 删除商品模型
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void deleteGoodsModel(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.deleteGoodsModel(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
