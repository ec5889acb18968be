/*
 * Loads invite-friends data: the caller's map is passed to getInviteFriends, RxResult.handleResult
 * is composed onto the request, and the given observer receives the InviteFriendsBean or the
 * error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.InviteFriendsBean;
import com.torvelio.ggdr.ui.me.contract.InviteFriendsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class InviteFriendsModel implements InviteFriendsContract.Repository {
    @Override
    public void getInviteFriends(Map<String, Object> map, RxObserver<InviteFriendsBean> observer) {
        Api.getInstance().mApiService.getInviteFriends(map)
                .compose(RxResult.<InviteFriendsBean>handleResult())
                .subscribe(observer);
    }
}
