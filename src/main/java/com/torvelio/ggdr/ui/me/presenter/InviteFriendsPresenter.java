/*
 * Requests invite-friend data from InviteFriendsModel with the caller's parameter map and forwards
 * the resulting InviteFriendsBean to getInviteFriendsSuccess on the view.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.InviteFriendsBean;
import com.torvelio.ggdr.ui.me.contract.InviteFriendsContract;
import com.torvelio.ggdr.ui.me.model.InviteFriendsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class InviteFriendsPresenter extends SuperPresenter<InviteFriendsContract.View, InviteFriendsModel> implements InviteFriendsContract.Presenter {
    public InviteFriendsPresenter(InviteFriendsContract.View view) {
        // Each presenter instance owns the model instance created here.
        setVM(view, new InviteFriendsModel());
    }

    @Override
    public void getInviteFriends(Map<String, Object> map) {
        if (isVMNotNull()) {
            mModel.getInviteFriends(map, new RxObserver<InviteFriendsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    // Showing the dialog on subscription makes it visible before any result
                    // arrives; it is closed in _onNext or _onError, whichever ends the stream.
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(InviteFriendsBean useBean) {
                    // The view receives the bean before the dialog is closed.
                    mView.getInviteFriendsSuccess(useBean);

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
