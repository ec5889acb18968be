/*
 * Requests wallet data through the shop_wallet service call, passing the parameter map unchanged
 * and delivering the MyWalletBean to the observer after RxResult.handleResult().
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.MyWalletBean;
import com.torvelio.ggdr.ui.me.contract.MyWalletContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MyWalletModel implements MyWalletContract.Repository {

    @Override
    public void shop_wallet(Map<String, Object> params, RxObserver<MyWalletBean> observer) {
        Api.getInstance().mApiService.shop_wallet(params).compose(RxResult.handleResult()).subscribe(observer);
    }

}
