/*
 * Supplies the withdrawal screen: it submits a withdrawal, reads the user's bank card and loads
 * the withdrawal rules. Each call composes RxResult.handleResult onto an API service request and
 * subscribes the caller's observer for the result or error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.RulesBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.contract.CashWithdrawalContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class CashWithdrawalModel implements CashWithdrawalContract.Repository {
    @Override
    public void cashWithdrawal(Map<String, Object> map, RxObserver<ResultBean> observer) {
        Api.getInstance().mApiService.cashWithdrawal(map)
                .compose(RxResult.<ResultBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void getBankCard(Map<String, Object> map, RxObserver<BankCardBean> observer) {
        // Uses the same getMineBankCard request as the bank-card model.
        Api.getInstance().mApiService.getMineBankCard(map)
                .compose(RxResult.<BankCardBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void getWithdrawalrule(RxObserver<RulesBean> observer) {
        // The rules request takes no parameter map; the observer receives a RulesBean.
        Api.getInstance().mApiService.cashWithdrawalrule()
                .compose(RxResult.<RulesBean>handleResult())
                .subscribe(observer);
    }
}
