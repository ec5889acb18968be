/*
 * Requests the money list and the fare payment data through Api's mApiService, applying
 * RxResult.handleResult() to each and delivering the result to the given RxObserver; the list call
 * yields a MoneyListBean and the fare call a ZFBWeChatBean.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.torvelio.ggdr.ui.me.contract.MoneyListContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MoneyListModel implements MoneyListContract.Repository {

    @Override
    public void getmMoneyList(Map<String, Object> params, RxObserver<MoneyListBean> observer) {
        Api.getInstance().mApiService.getmMoneyList(params).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void getPay_fare(Map<String, Object> params, RxObserver<ZFBWeChatBean> observer) {
        Api.getInstance().mApiService.getPay_fare(params).compose(RxResult.handleResult()).subscribe(observer);
    }
}
