/*
 * Fetches home data by sending the params map to the Api service's getHome call, applying
 * RxResult.handleResult(), and subscribing the caller's observer to start the request.
 */
package com.torvelio.ggdr.ui.home.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.home.bean.HomeBean;
import com.torvelio.ggdr.ui.home.contract.HomeContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class HomeModel implements HomeContract.Repository {

    @Override
    public void getHome(Map<String, Object> params, RxObserver<HomeBean> http) {
        Api.getInstance().mApiService.getHome(params).compose(RxResult.handleResult()).subscribe(http);
    }

}
