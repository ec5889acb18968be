/*
 * Loads one order's details and edits its remark, each by sending the caller's map to the API
 * service and subscribing the caller's observer after RxResult.handleResult().
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.google.gson.JsonElement;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.AllOrderDetailsBean;
import com.torvelio.ggdr.ui.businessManage.contract.AllOrderDetailsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class AllOrderDetailsModel implements AllOrderDetailsContract.Repository {

    /**
     * 全部订单详情
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getAllOrderDetails(Map<String, Object> maps, RxObserver<AllOrderDetailsBean> baseObserver) {
        Api.getInstance().mApiService.getAllOrderDetails(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 订单备注编辑
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getModify(Map<String, Object> maps, RxObserver<JsonElement> baseObserver) {
        // The remark edit is typed as a raw Gson JsonElement rather than a bean, so the observer
        // gets the reply tree as it is and must read any fields itself.
        Api.getInstance().mApiService.getModify(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
