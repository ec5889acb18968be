/*
 * Declares the roles for the invite-friends screen with a single getInviteFriends request that
 * takes a parameter map. Its repository form adds an RxObserver of InviteFriendsBean, the type
 * getInviteFriendsSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.InviteFriendsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 邀请好友
 */
public interface InviteFriendsContract {
    interface View extends BaseView {
        void getInviteFriendsSuccess(InviteFriendsBean info);
    }

    interface Repository extends BaseModel {
        void getInviteFriends(Map<String, Object> params, RxObserver<InviteFriendsBean> requestCallBack);

    }

    interface Presenter extends BasePresenter {
        void getInviteFriends(Map<String, Object> params);
    }
}
