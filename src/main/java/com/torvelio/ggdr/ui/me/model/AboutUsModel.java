/*
 * Fetches the about-us data: the caller's map goes to the API service's getAboutAs request,
 * RxResult.handleResult is applied, and the given observer receives the AboutUsBean or the error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.AboutUsBean;
import com.torvelio.ggdr.ui.me.contract.AboutUsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class AboutUsModel implements AboutUsContract.Repository {
    @Override
    public void getAboutUs(Map<String, Object> map, RxObserver<AboutUsBean> observer) {
        Api.getInstance().mApiService.getAboutAs(map)
                .compose(RxResult.<AboutUsBean>handleResult())
                .subscribe(observer);
    }
}
