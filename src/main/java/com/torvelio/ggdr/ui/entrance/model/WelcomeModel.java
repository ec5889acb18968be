/*
 * Repository that requests boot start page data from the shared API service and passes the outcome
 * to the caller's observer.
 */
package com.torvelio.ggdr.ui.entrance.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.entrance.bean.WelcomeBean;
import com.torvelio.ggdr.ui.entrance.contract.WelcomeContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class WelcomeModel implements WelcomeContract.Repository {

    @Override
    public void getBootStartPage(Map<String, Object> params, RxObserver<WelcomeBean> observer) {
        Api.getInstance()
                .mApiService
                .getBootStartPage(params)
                .compose(RxResult.<WelcomeBean>handleResult())
                .subscribe(observer);
    }
}
