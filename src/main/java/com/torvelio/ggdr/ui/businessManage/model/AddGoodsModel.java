/*
 * Backs the add and edit goods screen with three lookups (goods class, goods model and measurement
 * unit) and a goods details fetch, each of which sends the caller's parameter map straight to the
 * API service. Add and edit first turn a request bean into a JSON string instead. Every method
 * builds its chain from Api.getInstance(), passes it through RxResult.handleResult() and
 * subscribes the caller's observer, so results reach the caller only through that observer. No
 * state is kept between calls, so the methods can run in any order.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.google.gson.Gson;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.AddProductParameterReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.MeasurementBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddGoodsContract;
import com.torvelio.ggdr.util.LogUtil;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 添加商品
 */
public class AddGoodsModel implements AddGoodsContract.Repository {
    /**
     * 商品分类
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoodsClass(Map<String, Object> maps, RxObserver<GoodsClassBean> baseObserver) {
        Api.getInstance().mApiService.getGoodsClass(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 商品模型（商品规格）
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoodsModel(Map<String, Object> maps, RxObserver<GoodsModelBean> baseObserver) {
        Api.getInstance().mApiService.getGoodsModel(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 获取计量单位
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getMeasurementUnit(Map<String, Object> maps, RxObserver<MeasurementBean> baseObserver) {
        Api.getInstance().mApiService.getMeasurementUnit(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 添加商品
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void addGoods(AddProductParameterReqBean maps, RxObserver<ResultBean> baseObserver) {
        // Add sends a JSON string rather than a map, so a new Gson instance serializes the bean
        // first; Gson turns a null bean into the text "null" rather than failing.
        String toJson = new Gson().toJson(maps);
        // The exact payload is logged before it is sent, so what went out can be compared with the
        // server's answer.
        LogUtil.getInstance().e(toJson);
        Api.getInstance().mApiService.addGoods(toJson).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 编辑商品
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void editGoods(AddProductParameterReqBean maps, RxObserver<ResultBean> baseObserver) {
        // Edit builds its payload the same way as add, so both send the same
        // AddProductParameterReqBean shape.
        String toJson = new Gson().toJson(maps);
        LogUtil.getInstance().e(toJson);
        Api.getInstance().mApiService.editGoods(toJson).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 商品详情
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getGoodsDetailsSuccess(Map<String, Object> maps, RxObserver<GoodsDetailsBean> baseObserver) {
        Api.getInstance().mApiService.getGoodsDetails(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
