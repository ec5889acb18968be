/*
 * Reads and saves freight settings: each method passes the caller's map to the API service, runs
 * the reply through RxResult.handleResult() and subscribes the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.FreightInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.FreightManageContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 运费管理
 */
public class FreightManageModel implements FreightManageContract.Repository {

    /**
     * 获取运费设置信息
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getFreightInfo(Map<String, Object> maps, RxObserver<FreightInfoBean> baseObserver) {
        Api.getInstance().mApiService.getFreightInfo(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 运费设置
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void doFreight(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        // Saving calls the service method doFreightSuccess, so a search for doFreight alone will
        // not find the endpoint used here.
        Api.getInstance().mApiService.doFreightSuccess(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
