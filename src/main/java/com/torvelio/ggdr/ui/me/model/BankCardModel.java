/*
 * Reads the user's bank card and deletes one; each call passes the caller's map to the API
 * service, applies RxResult.handleResult and subscribes the given observer for the result or
 * error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.contract.BankCardContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BankCardModel implements BankCardContract.Repository {
    @Override
    public void getBankCard(Map<String, Object> map, RxObserver<BankCardBean> observer) {
        // getBankCard uses the getMineBankCard request, the same one the withdrawal model calls.
        Api.getInstance().mApiService.getMineBankCard(map)
                .compose(RxResult.<BankCardBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void deleteBankCard(Map<String, Object> map, RxObserver<ResultBean> observer) {
        // Deletion reports back through a ResultBean, not updated card data.
        Api.getInstance().mApiService.deleteBankCard(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }
}
