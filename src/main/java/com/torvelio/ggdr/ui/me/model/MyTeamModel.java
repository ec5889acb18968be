/*
 * Loads team data for the given parameters; the contract's getMyTeam maps to the service call
 * getMyTeamList, and the result reaches the observer after RxResult.handleResult().
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.MyTeamBean;
import com.torvelio.ggdr.ui.me.contract.MyTeamContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MyTeamModel implements MyTeamContract.Repository {
    @Override
    public void getMyTeam(Map<String, Object> params, RxObserver<MyTeamBean> observer) {
        Api.getInstance().mApiService.getMyTeamList(params).compose(RxResult.handleResult()).subscribe(observer);
    }
}
