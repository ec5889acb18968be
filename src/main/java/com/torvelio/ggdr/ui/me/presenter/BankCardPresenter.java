/*
 * Loads bank card data and deletes a card through a BankCardModel held under its concrete type.
 * Each request shows a progress dialog and registers its Disposable on subscribe. It then either
 * passes the result bean to the view and closes the dialog, or closes the dialog and reports the
 * error message.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.contract.BankCardContract;
import com.torvelio.ggdr.ui.me.model.BankCardModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BankCardPresenter extends SuperPresenter<BankCardContract.View, BankCardModel> implements BankCardContract.Presenter {

    public BankCardPresenter(BankCardContract.View view) {
        setVM(view, new BankCardModel());
    }

    @Override
    public void getBankCard(Map<String, Object> params) {
        // The isVMNotNull guard makes the call a no-op when it fails, and the caller is not told
        // the request was skipped.
        if (isVMNotNull()) {
            mModel.getBankCard(params, new RxObserver<BankCardBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BankCardBean bankCardBean) {
                    mView.getBankCardSuccess(bankCardBean);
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
    public void deleteBankCard(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.deleteBankCard(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean resultBean) {
                    // The view gets the ResultBean unchanged. Deciding whether the deletion
                    // succeeded is left to deleteBankCardSuccess.
                    mView.deleteBankCardSuccess(resultBean);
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
