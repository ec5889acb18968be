/*
 * Starts the registration check, send_code and auth_bind_mobile requests on the Api singleton's
 * service. Each passes its response through RxResult.handleResult before it reaches the caller's
 * observer. Because each method subscribes inside itself, the request starts at call time. Results
 * and errors come back only through the observer, never as return values.
 */
package com.torvelio.ggdr.ui.login.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.login.bean.BingMobileBean;
import com.torvelio.ggdr.ui.login.bean.CheckRegBean;
import com.torvelio.ggdr.ui.login.contract.BingMobileContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BingMobileModel implements BingMobileContract.Repository {
    @Override
    public void checkReg(Map<String, Object> params, RxObserver<CheckRegBean> observer) {
        // All three methods build the same chain, and the params map goes to the service call as
        // given.
        Api.getInstance().mApiService.checkReg(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    @Override
    public void send_code(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.send_code(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    @Override
    public void auth_bind_mobile(Map<String, Object> params, RxObserver<BingMobileBean> observer) {
        Api.getInstance().mApiService.auth_bind_mobile(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }
}
