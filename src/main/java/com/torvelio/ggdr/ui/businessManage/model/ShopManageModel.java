/*
 * Loads and saves shop data, each by sending the caller's map to the API service, running the
 * reply through RxResult.handleResult() and subscribing the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.ShopDataBean;
import com.torvelio.ggdr.ui.businessManage.contract.ShopManageContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 店铺管理
 */
public class ShopManageModel implements ShopManageContract.Repository {

    /**
     * 获取店铺资料
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getShopData(Map<String, Object> maps, RxObserver<ShopDataBean> baseObserver) {
        Api.getInstance().mApiService.getShopData(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 店铺资料保存
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void saveShopData(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        // Saving answers only with a ResultBean and not the stored data, so current shop data
        // comes only from calling getShopData again.
        Api.getInstance().mApiService.saveShopData(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

}
