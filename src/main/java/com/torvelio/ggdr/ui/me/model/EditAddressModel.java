/*
 * Saves an address: the caller's map goes to the API service's setAddress request,
 * RxResult.handleResult is applied, and the given observer receives the EditAddressBean or the
 * error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.contract.EditAddressContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class EditAddressModel implements EditAddressContract.Repository {
    @Override
    public void setAddress(Map<String, Object> map, RxObserver<EditAddressBean> observer) {
        Api.getInstance().mApiService.setAddress(map)
                .compose(RxResult.<EditAddressBean>handleResult())
                .subscribe(observer);
    }
}
