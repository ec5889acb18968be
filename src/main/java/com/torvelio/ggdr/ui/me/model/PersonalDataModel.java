/*
 * Submits the given parameter map through the service's set call and reports the UseBean result,
 * after RxResult.handleResult(), to the supplied observer; nothing is kept locally.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.contract.PersonalDataContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class PersonalDataModel implements PersonalDataContract.Repository {

    @Override
    public void set(Map<String, Object> params, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.set(params).compose(RxResult.handleResult()).subscribe(observer);
    }
}
