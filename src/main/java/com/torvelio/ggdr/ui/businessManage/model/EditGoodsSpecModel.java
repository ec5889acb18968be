/*
 * Loads one spec's details and saves edits to it. Loading passes the caller's map straight to the
 * API service. Saving first serializes the EditGoodsSpecReqBean with Gson and logs the JSON, then
 * sends that string. Both chains pass through RxResult.handleResult() and report only through the
 * observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.google.gson.Gson;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.EditGoodsSpecContract;
import com.torvelio.ggdr.util.LogUtil;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 编辑商品规格
 */
public class EditGoodsSpecModel implements EditGoodsSpecContract.Repository {
    /**
     * 商品规格详情
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoodsSpecDetails(Map<String, Object> maps, RxObserver<GoodsSpecDetailsBean> baseObserver) {
        Api.getInstance().mApiService.getGoodsSpecDetails(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 编辑商品规格
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void editGoodsSpec(EditGoodsSpecReqBean maps, RxObserver<ResultBean> baseObserver) {
        // The service takes the edited spec as one JSON string, and AddGoodsSpecModel sends the
        // same bean type in the same way.
        String toJson = new Gson().toJson(maps);
        LogUtil.getInstance().e(toJson);
        Api.getInstance().mApiService.editGoodsSpec(toJson).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
