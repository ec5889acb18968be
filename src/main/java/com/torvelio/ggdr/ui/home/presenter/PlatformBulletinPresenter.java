/*
 * Loads the app notice through PlatformBulletinModel and passes it to the view's
 * getAppNoticeSuccess. The request is made only when isVMNotNull() holds. On subscribe it shows a
 * dialog and passes on the Disposable; on success it delivers the data and then closes the dialog,
 * and on failure it closes the dialog and then shows the error text.
 */
package com.torvelio.ggdr.ui.home.presenter;

import com.torvelio.ggdr.ui.home.bean.PlatformBulletinBean;
import com.torvelio.ggdr.ui.home.contract.PlatformBulletinContract;
import com.torvelio.ggdr.ui.home.model.PlatformBulletinModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PlatformBulletinPresenter extends SuperPresenter<PlatformBulletinContract.View, PlatformBulletinModel> implements PlatformBulletinContract.Presenter {

    public PlatformBulletinPresenter(PlatformBulletinContract.View vm) {
        setVM(vm, new PlatformBulletinModel());
    }

    @Override
    public void getAppNotice(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getAppNotice(params, new RxObserver<PlatformBulletinBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    // Passing the Disposable on is what lets this request be cancelled from
                    // outside the observer.
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(PlatformBulletinBean data) {
                    // The data goes to the view while the dialog is still showing, and the dialog
                    // closes right after.
                    mView.getAppNoticeSuccess(data);
                    dismissDialog();
                }

                @Override
                protected void _onError(String error) {
                    dismissDialog();
                    showErrorMsg(error);
                }
            });
        }
    }


}
