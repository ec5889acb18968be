/*
 * Declares the home screen's single request: the Repository fetches a HomeBean from a params map
 * through an RxObserver, the Presenter takes just the params, and the View gets the bean in
 * getHomeSuccess.
 */
package com.torvelio.ggdr.ui.home.contract;

import com.torvelio.ggdr.ui.home.bean.HomeBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * Function: 首页Contract
 */
public interface HomeContract {
    interface Repository extends BaseModel {
        void getHome(Map<String, Object> params, RxObserver<HomeBean> observer);
    }

    interface View extends BaseView {
        void getHomeSuccess(HomeBean model);
    }

    interface Presenter extends BasePresenter {
        void getHome(Map<String, Object> params);
    }
}
