/*
 * Handles a withdrawal screen. It submits a cash withdrawal, loads bank card data and fetches
 * withdrawal rules, each through the model created in the constructor. All three show a dialog and
 * register the Disposable on subscribe, and on error they close the dialog and show the message.
 * getWithdrawalrule takes no parameters and is the only one that closes the dialog before calling
 * the view.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.RulesBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.contract.CashWithdrawalContract;
import com.torvelio.ggdr.ui.me.model.CashWithdrawalModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CashWithdrawalPresenter extends SuperPresenter<CashWithdrawalContract.View, CashWithdrawalContract.Repository> implements CashWithdrawalContract.Presenter {

    public CashWithdrawalPresenter(CashWithdrawalContract.View view) {
        setVM(view, new CashWithdrawalModel());
    }

    @Override
    public void cashWithdrawal(Map<String, Object> params) {
        if (isVMNotNull()) {
            // The withdrawal's ResultBean is handed to the view unchanged; this presenter does not
            // check it.
            mModel.cashWithdrawal(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean resultBean) {
                    mView.cashWithdrawalSuccess(resultBean);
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
    public void getBankCard(Map<String, Object> params) {
        if (isVMNotNull()) {
            // Card data arrives as a BankCardBean and goes to this contract's getBankCardSuccess.
            // The parameter map is passed through untouched.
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
    public void getWithdrawalrule() {
        if (isVMNotNull()) {
            // No parameter map is passed; the model call takes only the observer.
            mModel.getWithdrawalrule(new RxObserver<RulesBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(RulesBean bean) {
                    // Here the dialog is dismissed first, so the view's rule handler runs after
                    // the dialog is gone. This is the reverse of the other two success callbacks.
                    dismissDialog();
                    mView.getWithdrawalruleSuccess(bean);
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
