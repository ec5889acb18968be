/*
 * Sends the add-goods-model request: the caller's parameter map goes unchanged to the API service,
 * the reply passes through RxResult.handleResult(), and the caller's observer receives the
 * ResultBean.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsModelContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 添加商品模型
 */
public class AddGoodsModelModel implements AddGoodsModelContract.Repository {
    /**
     * 添加商品模型
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void addGoodsModel(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.addGoodsModel(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
