/*
 * Presenter for the bank card list contract; its constructor binds the given view to a new
 * BankCardListModel through setVM, so each presenter gets its own model.
 */
package com.torvelio.ggdr.ui.bond.presenter;

import com.torvelio.ggdr.ui.bond.contract.BankCardListContract;
import com.torvelio.ggdr.ui.bond.model.BankCardListModel;
import com.yang.base.mvp.SuperPresenter;

import java.util.Map;

public class BankCardListPresenter extends SuperPresenter<BankCardListContract.View, BankCardListModel>implements BankCardListContract.Presenter {
    public BankCardListPresenter(BankCardListContract.View view) {
        setVM(view,new BankCardListModel());
    }

    @Override
    public void getBankCardList(Map<String, Object> params) {

    }
}
