/*
 * Repository side of the bank card list contract; BankCardListPresenter creates one in its
 * constructor and binds it to the view.
 */
package com.torvelio.ggdr.ui.bond.model;

import com.torvelio.ggdr.ui.bond.bean.BankCardListBean;
import com.torvelio.ggdr.ui.bond.contract.BankCardListContract;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public class BankCardListModel implements BankCardListContract.Repository {
    @Override
    public void getBankCardList(Map<String, Object> params, RxObserver<BankCardListBean> rxObserver) {

    }
}
