/*
 * Repository with one call: it hands the parameter map to the shared Api service's getShopDetail,
 * applies RxResult.handleResult(), and subscribes the caller's observer, which receives a
 * BusinessInformationBean or an error.
 */
package com.torvelio.ggdr.ui.business.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.BusinessInformationBean;
import com.torvelio.ggdr.ui.business.contract.BusinessInformationContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BusinessInformationModel implements BusinessInformationContract.Repository {
    @Override
    public void getShopDetail(Map<String, Object> map, RxObserver<BusinessInformationBean> observer) {
        Api.getInstance().mApiService.getShopDetail(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
