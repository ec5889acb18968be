/*
 * Starts the register and send_code requests on the Api singleton's service, passing each response
 * through RxResult.handleResult to the given observer. Both reply with a UseBean, so the
 * observer's type alone does not tell which request it serves.
 */
package com.torvelio.ggdr.ui.login.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.login.contract.RegisterContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class RegisterModel implements RegisterContract.Repository {

    @Override
    public void register(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.register(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }

    @Override
    public void send_code(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.send_code(params)
                .compose(RxResult.handleResult())
                .subscribe(observer);
    }
}
