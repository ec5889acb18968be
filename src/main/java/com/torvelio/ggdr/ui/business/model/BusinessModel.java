/*
 * Repository whose single method sends the map to the Api service's getItemHome, applies
 * RxResult.handleResult(), and subscribes the caller's observer. The request is identical to the
 * one BusinessListModel makes.
 */
package com.torvelio.ggdr.ui.business.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.business.contract.BusinessContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BusinessModel implements BusinessContract.Repository {
    @Override
    public void getItemHome(Map<String, Object> map, RxObserver<BusinessListBean> observer) {
        Api.getInstance().mApiService.getItemHome(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
