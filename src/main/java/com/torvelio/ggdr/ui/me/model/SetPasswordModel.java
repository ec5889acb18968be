/*
 * Sends three requests, set_pwd, set_zfpwd and send_code. Each passes its parameter map to the
 * shared API service, composes the common result transformer and subscribes the caller's observer.
 * All three report a UseBean.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.contract.SetPasswordContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class SetPasswordModel implements SetPasswordContract.Repository {

    @Override
    public void set_pwd(Map<String, Object> params, RxObserver<UseBean> callback) {
        // The transformer is composed before subscribe, so the observer receives the transformer's
        // output rather than the raw service stream.
        Api.getInstance().mApiService.set_pwd(params)
                .compose(RxResult.handleResult())
                .subscribe(callback);
    }

    @Override
    public void set_zfpwd(Map<String, Object> params, RxObserver<UseBean> callback) {
        Api.getInstance().mApiService.set_zfpwd(params)
                .compose(RxResult.handleResult())
                .subscribe(callback);
    }

    @Override
    public void send_code(Map<String, Object> params, RxObserver<UseBean> callback) {
        Api.getInstance().mApiService.send_code(params)
                .compose(RxResult.handleResult())
                .subscribe(callback);
    }
}
