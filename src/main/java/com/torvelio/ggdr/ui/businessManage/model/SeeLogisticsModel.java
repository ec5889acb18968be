/*
 * Fetches logistics details for viewing: the caller's map goes unchanged to the API service, the
 * reply passes through RxResult.handleResult(), and the SeeLogisticsBean reaches the caller only
 * through the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.SeeLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.contract.SeeLogisticsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 查看物流
 */
public class SeeLogisticsModel implements SeeLogisticsContract.Repository {
    /**
     * 查看物流
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getSeeLogistics(Map<String, Object> maps, RxObserver<SeeLogisticsBean> baseObserver) {
        Api.getInstance().mApiService.getSeeLogistics(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
