/*
 * Fetches wallet data through MyWalletModel's shop_wallet call and forwards the MyWalletBean to
 * the view. The request runs only when isVMNotNull() is true. Its observer shows the loading
 * dialog on subscribe and registers the Disposable. It then either hands the bean to
 * shop_walletSuccess before closing the dialog, or closes the dialog and reports the error
 * message.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.MyWalletBean;
import com.torvelio.ggdr.ui.me.contract.MyWalletContract;
import com.torvelio.ggdr.ui.me.model.MyWalletModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MyWalletPresenter extends SuperPresenter<MyWalletContract.View, MyWalletModel> implements MyWalletContract.Presenter {

    public MyWalletPresenter(MyWalletContract.View view) {
        setVM(view, new MyWalletModel());
    }

    @Override
    public void shop_wallet(Map<String, Object> map) {
        if (isVMNotNull()) {
            // The caller's parameter map is passed through as given; no default values are added
            // here.
            mModel.shop_wallet(map, new RxObserver<MyWalletBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MyWalletBean baseData) {
                    // The view callback runs before dismissDialog, so an exception thrown in
                    // shop_walletSuccess leaves the dialog open.
                    mView.shop_walletSuccess(baseData);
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
