/*
 * Serves the goods management screen: it lists goods, deletes goods and sends the listing on/off
 * request. Each method hands the caller's map unchanged to the API service, passes the reply
 * through RxResult.handleResult() and subscribes the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 经营管理/商品管理
 */
public class GoodsModel implements GoodsContract.Repository {

    /**
     * 商品列表
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoods(Map<String, Object> maps, RxObserver<GoodsBean> baseObserver) {
        Api.getInstance().mApiService.getGoods(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 商品删除
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void deleteGoods(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.deleteGoods(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 商品上下架
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGrounding(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        // Despite its get prefix, this call is answered with a ResultBean, like delete, and not
        // with goods data.
        Api.getInstance().mApiService.getGrounding(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
