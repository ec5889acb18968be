/*
 * Activity whose BaseActivity type parameter ties it to BankCardListPresenter and which implements
 * BankCardListContract.View. getBankCardListSuccess takes a loaded BankCardListBean, while
 * showErrorMsg and showErrorView take the failure paths. getLayoutId and initPresenter are the
 * layout and presenter hooks.
 */
package com.torvelio.ggdr.ui.bond.activity;

import com.torvelio.ggdr.ui.bond.bean.BankCardListBean;
import com.torvelio.ggdr.ui.bond.contract.BankCardListContract;
import com.torvelio.ggdr.ui.bond.presenter.BankCardListPresenter;
import com.yang.base.base.BaseActivity;

public class BankCardListActivity extends BaseActivity<BankCardListPresenter> implements BankCardListContract.View {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public BankCardListPresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void getBankCardListSuccess(BankCardListBean bankCardListBean) {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    @Override
    public void showErrorView() {

    }
}
