/*
 * Lists the user's bank cards and adds a new one; each call passes the caller's map to the API
 * service, applies RxResult.handleResult and subscribes the given observer, which receives the
 * result or the error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardListBean;
import com.torvelio.ggdr.ui.me.contract.BankCardListContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BankCardListModel implements BankCardListContract.Repository {
    @Override
    public void getBankCardList(Map<String, Object> map, RxObserver<BankCardListBean> observer) {
        Api.getInstance().mApiService.getBankCard(map)
                .compose(RxResult.<BankCardListBean>handleResult())
                .subscribe(observer);
    }

    /**
     * Adding a card returns a ResultBean rather than the card data.
     */
    @Override
    public void addBankCard(Map<String, Object> map, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.addBankCard(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }
}
