/*
 * Connects the money-list screen to MoneyListModel through two requests, one for the money list
 * and one for the pay_fare call. Each takes the caller's parameter map and passes it to the model
 * with an RxObserver that drives the loading dialog and sends the result back to the view. The
 * constructor sets the view and model once through setVM, and both requests then share them
 * through the inherited mView and mModel fields. When isVMNotNull() is false, a request does
 * nothing: no dialog, no model call and no callback.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.torvelio.ggdr.ui.me.contract.MoneyListContract;
import com.torvelio.ggdr.ui.me.model.MoneyListModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MoneyListPresenter extends SuperPresenter<MoneyListContract.View, MoneyListContract.Repository>
        implements MoneyListContract.Presenter {

    public MoneyListPresenter(MoneyListContract.View view) {
        // The model is typed only as the MoneyListContract.Repository interface, so any
        // implementation of that interface could be passed here instead of MoneyListModel.
        super.setVM(view, new MoneyListModel());
    }

    @Override
    public void getmMoneyList(Map<String, Object> map) {
        if (isVMNotNull()) {
            mModel.getmMoneyList(map, new RxObserver<MoneyListBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    // The dialog opens on subscription, before any result arrives, and both
                    // _onNext and _onError close it, so it is paired for every request that
                    // reaches the model.
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MoneyListBean baseData) {
                    // The view gets the bean before the dialog closes, so if getmMoneyListSuc
                    // throws, dismissDialog on the next line is never reached.
                    mView.getmMoneyListSuc(baseData);
                    dismissDialog();
                }
                @Override
                protected void _onError(String message) {
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

    @Override
    public void getPay_fare(Map<String, Object> map) {
        if (isVMNotNull()) {
            // The flow matches getmMoneyList, except that the result is a ZFBWeChatBean and it
            // goes to getPay_fareSuc.
            mModel.getPay_fare(map, new RxObserver<ZFBWeChatBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ZFBWeChatBean baseData) {
                    mView.getPay_fareSuc(baseData);
                    dismissDialog();
                }
                @Override
                protected void _onError(String message) {
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

}
