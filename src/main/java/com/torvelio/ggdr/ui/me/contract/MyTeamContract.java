/*
 * Declares the roles for the team screen with a single getMyTeam request that takes a parameter
 * map. Its repository form adds an RxObserver of MyTeamBean, the type getMyTeamSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.MyTeamBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的团队
 */
public interface MyTeamContract {
    interface View extends BaseView {
        void getMyTeamSuccess(MyTeamBean info);
    }

    interface Repository extends BaseModel {
        void getMyTeam(Map<String, Object> params, RxObserver<MyTeamBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getMyTeam(Map<String, Object> params);
    }
}
