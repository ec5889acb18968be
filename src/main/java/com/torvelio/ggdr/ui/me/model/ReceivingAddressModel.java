/*
 * Repository for receiving addresses. One call reads address data and one submits changes. Each
 * passes its parameter map to the shared API service, applies the common result transformer and
 * subscribes the caller's observer.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.bean.ReceivingAddressBean;
import com.torvelio.ggdr.ui.me.contract.ReceivingAddressContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class ReceivingAddressModel implements ReceivingAddressContract.Repository {
    @Override
    public void getAddress(Map<String, Object> params, RxObserver<ReceivingAddressBean> callback) {
        Api.getInstance().mApiService.getAddress(params).compose(RxResult.handleResult()).subscribe(callback);
    }

    @Override
    public void setAddress(Map<String, Object> params, RxObserver<EditAddressBean> callback) {
        // The method returns nothing, so the Disposable handed to the observer on subscription is
        // the caller's only handle on this call.
        Api.getInstance().mApiService.setAddress(params).compose(RxResult.handleResult()).subscribe(callback);
    }
}
