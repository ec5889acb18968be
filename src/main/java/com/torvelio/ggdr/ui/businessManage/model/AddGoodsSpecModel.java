/*
 * Supports the add-spec screen with two requests: loading goods models, through the same service
 * call that AddGoodsModel and GoodsModelModel use, and saving a new spec. The save serializes an
 * EditGoodsSpecReqBean to JSON and logs it before sending, while the load passes the caller's map
 * straight through. Both deliver results only to the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.google.gson.Gson;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsSpecContract;
import com.torvelio.ggdr.util.LogUtil;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 添加商品规格
 */
public class AddGoodsSpecModel implements AddGoodsSpecContract.Repository {
    /**
     * 获取商品模型
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoodsModel(Map<String, Object> maps, RxObserver<GoodsModelBean> baseObserver) {
        Api.getInstance().mApiService.getGoodsModel(maps).compose(RxResult.handleResult()).subscribe(baseObserver);

    }

    /**
     * 添加商品规格
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void addGoodsSpec(EditGoodsSpecReqBean maps, RxObserver<ResultBean> baseObserver) {
        // Adding a spec reuses the edit request bean, so the body sent here has the same shape as
        // the one EditGoodsSpecModel sends.
        String toJson = new Gson().toJson(maps);
        LogUtil.getInstance().e(toJson);
        Api.getInstance().mApiService.addGoodsSpec(toJson).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
