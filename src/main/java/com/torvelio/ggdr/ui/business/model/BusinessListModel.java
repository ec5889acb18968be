/*
 * Repository whose single method passes the map to the Api service's getItemHome and subscribes
 * the given observer after RxResult.handleResult(). It makes the same call as BusinessModel does.
 */
package com.torvelio.ggdr.ui.business.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.business.contract.BusinessListContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BusinessListModel implements BusinessListContract.Repository {
    @Override
    public void getItemHome(Map<String, Object> map, RxObserver<BusinessListBean> observer) {
        Api.getInstance().mApiService.getItemHome(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
