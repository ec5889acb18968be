/*
 * Declares the MVP roles for sending a code and resetting a forgotten password. Presenter methods
 * take only a parameter map and Repository methods add an RxObserver. Both operations report a
 * UseBean to their View Success callbacks.
 */
package com.torvelio.ggdr.ui.login.contract;

import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ForgetPwdContract {
    interface View extends BaseView {
        void send_codeSuccess(UseBean useBean);
        void forget_passwordSuccess(UseBean useBean);
    }

    interface Presenter extends BasePresenter {
        void send_code(Map<String, Object> params);
        void forget_password(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        void send_code(Map<String, Object> params, RxObserver<UseBean> observer);
        void forget_password(Map<String, Object> params, RxObserver<UseBean> observer);
    }
}
