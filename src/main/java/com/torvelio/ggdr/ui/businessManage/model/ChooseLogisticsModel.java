/*
 * Fetches the list of logistics options to choose from: the caller's map goes unchanged to the API
 * service, the reply passes through RxResult.handleResult(), and the ChooseLogisticsBean reaches
 * the caller only through the observer, since the method returns nothing.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ChooseLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.contract.ChooseLogisticsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 选择物流
 */
public class ChooseLogisticsModel implements ChooseLogisticsContract.Repository {
    /**
     * 获取选择物流列表
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getChooseLogistics(Map<String, Object> maps, RxObserver<ChooseLogisticsBean> baseObserver) {
        Api.getInstance().mApiService.getChooseLogistics(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
