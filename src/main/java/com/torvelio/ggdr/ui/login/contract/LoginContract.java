/*
 * Declares the MVP roles for three login requests: sending a code, logging in and auth_login.
 * Presenter methods take a parameter map. Each Repository method of the same name also takes an
 * RxObserver typed with the result bean, which is UseBean, LoginBean or AuthLoginBean. The View
 * has one Success callback per request that accepts that bean.
 */
package com.torvelio.ggdr.ui.login.contract;

import com.torvelio.ggdr.ui.login.bean.AuthLoginBean;
import com.torvelio.ggdr.ui.login.bean.LoginBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface LoginContract {
    interface View extends BaseView {
        void send_codeSuccess(UseBean useBean);
        void loginSuccess(LoginBean loginBean);
        void auth_loginSuccess(AuthLoginBean authLoginBean);
    }

    interface Presenter extends BasePresenter {
        void send_code(Map<String, Object> params);
        void login(Map<String, Object> params);
        void auth_login(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        void send_code(Map<String, Object> params, RxObserver<UseBean> observer);
        void login(Map<String, Object> params, RxObserver<LoginBean> observer);
        void auth_login(Map<String, Object> params, RxObserver<AuthLoginBean> observer);
    }
}
