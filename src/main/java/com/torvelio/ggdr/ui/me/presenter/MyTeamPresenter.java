/*
 * Requests team data through MyTeamModel and passes the MyTeamBean to the view. Once isVMNotNull()
 * holds, the observer opens the loading dialog and registers the Disposable when the request
 * starts. It then calls getMyTeamSuccess and closes the dialog on success, or closes the dialog
 * and shows the error text on failure.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.MyTeamBean;
import com.torvelio.ggdr.ui.me.contract.MyTeamContract;
import com.torvelio.ggdr.ui.me.model.MyTeamModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MyTeamPresenter extends SuperPresenter<MyTeamContract.View, MyTeamModel> implements MyTeamContract.Presenter {

    public MyTeamPresenter(MyTeamContract.View view) {
        setVM(view, new MyTeamModel());
    }

    @Override
    public void getMyTeam(Map<String, Object> map) {
        if (isVMNotNull()) {
            // The map goes to the model unchanged; this presenter adds and checks no keys.
            mModel.getMyTeam(map, new RxObserver<MyTeamBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MyTeamBean baseData) {
                    mView.getMyTeamSuccess(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The dialog is closed first, so an error never leaves it open.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }
}
