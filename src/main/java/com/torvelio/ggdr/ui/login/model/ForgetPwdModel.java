/*
 * Starts the forget_password and send_code requests on the Api singleton's service. Each is
 * composed with RxResult.handleResult and subscribed to the given observer at once. So each call
 * begins a request and reports only through that observer.
 */
package com.torvelio.ggdr.ui.login.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.login.contract.ForgetPwdContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ForgetPwdModel implements ForgetPwdContract.Repository {
    @Override
    public void forget_password(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.forget_password(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    @Override
    public void send_code(Map<String, Object> params, RxObserver<UseBean> observer) {
        // This is the same send_code chain as in the other login models.
        Api.getInstance().mApiService.send_code(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

}
