/*
 * Loads a bank card list and adds a bank card, each time passing the parameter map to the model
 * built in the constructor. Both requests show a dialog when subscribed and register their
 * Disposable via addRxManager. On completion they either forward the bean to the view and close
 * the dialog, or close the dialog and show the error text.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardListBean;
import com.torvelio.ggdr.ui.me.contract.BankCardListContract;
import com.torvelio.ggdr.ui.me.model.BankCardListModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BankCardListPresenter extends SuperPresenter<BankCardListContract.View, BankCardListContract.Repository> implements BankCardListContract.Presenter {

    public BankCardListPresenter(BankCardListContract.View view) {
        setVM(view, new BankCardListModel());
    }

    @Override
    public void getBankCardList(Map<String, Object> params) {
        // No request is made and no callback fires when isVMNotNull returns false.
        if (isVMNotNull()) {
            mModel.getBankCardList(params, new RxObserver<BankCardListBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BankCardListBean bankCardListBean) {
                    mView.getBankCardListSuccess(bankCardListBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

    @Override
    public void addBankCard(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.addBankCard(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean resultBean) {
                    // addBankCardSuccess receives the ResultBean as delivered. This presenter does
                    // not inspect it, so any success check belongs to the view.
                    mView.addBankCardSuccess(resultBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }
}
