/*
 * Requests the app notice through the shared Api service with the caller's params and applies
 * RxResult.handleResult() to the reply. It then subscribes the given observer, the only way the
 * result comes back.
 */
package com.torvelio.ggdr.ui.home.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.home.bean.PlatformBulletinBean;
import com.torvelio.ggdr.ui.home.contract.PlatformBulletinContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class PlatformBulletinModel implements PlatformBulletinContract.Repository {

    @Override
    public void getAppNotice(Map<String, Object> params, RxObserver<PlatformBulletinBean> http) {
        Api.getInstance().mApiService.getAppNotice(params).compose(RxResult.handleResult()).subscribe(http);
    }
}
