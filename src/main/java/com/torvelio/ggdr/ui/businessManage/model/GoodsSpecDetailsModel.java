/*
 * Fetches the property list for a goods model: the caller's map goes unchanged to the API service,
 * the reply passes through RxResult.handleResult(), and the PropertyByModelBean reaches the caller
 * only through the observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.PropertyByModelBean;
import com.torvelio.ggdr.ui.businessManage.contract.GoodsSpecDetailsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 商品规格
 */
public class GoodsSpecDetailsModel implements GoodsSpecDetailsContract.Repository {
    /**
     * 获取商品模型属性列表
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getPropertyByModel(Map<String, Object> maps, RxObserver<PropertyByModelBean> baseObserver) {
        Api.getInstance().mApiService.getPropertyByModel(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
