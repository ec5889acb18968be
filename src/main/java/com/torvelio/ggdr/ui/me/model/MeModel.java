/*
 * Backs the "me" screen with two requests, the user index and the sign call; each passes the
 * caller's map to the API service, composes RxResult.handleResult and subscribes the given
 * observer.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.ui.me.bean.SignBean;
import com.torvelio.ggdr.ui.me.contract.MeContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MeModel implements MeContract.Repository {
    @Override
    public void user_index(Map<String, Object> map, RxObserver<MeBean> observer) {
        Api.getInstance().mApiService.user_index(map)
                .compose(RxResult.<MeBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void getSign(Map<String, Object> map, RxObserver<SignBean> observer) {
        // The sign request answers with a SignBean through the same observer path.
        Api.getInstance().mApiService.getSign(map)
                .compose(RxResult.<SignBean>handleResult())
                .subscribe(observer);
    }
}
