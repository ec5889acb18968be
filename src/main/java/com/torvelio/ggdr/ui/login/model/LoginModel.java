/*
 * Starts the login, send_code and auth_login requests on the Api singleton's service. Each is
 * composed with RxResult.handleResult and subscribed to the caller's observer right away, so the
 * typed bean or error arrives only through that observer.
 */
package com.torvelio.ggdr.ui.login.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.login.bean.AuthLoginBean;
import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.torvelio.ggdr.ui.login.contract.LoginContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class LoginModel implements LoginContract.Repository {
    @Override
    public void login(Map<String, Object> params, RxObserver<LoginBean> observer) {
        Api.getInstance().mApiService.login(params)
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
    public void auth_login(Map<String, Object> params, RxObserver<AuthLoginBean> observer) {
        // auth_login yields an AuthLoginBean, a separate type from the LoginBean that login
        // returns, so LoginPresenter sends the two to different view callbacks.
        Api.getInstance().mApiService.auth_login(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }
}
