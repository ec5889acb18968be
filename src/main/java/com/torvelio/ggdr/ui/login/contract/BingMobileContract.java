/*
 * Declares the three MVP roles for sending a code, checking registration and binding a mobile
 * number. Each Presenter method takes a parameter map. The Repository method of the same name
 * takes that map plus an RxObserver typed with the response bean. The View has a matching Success
 * callback that receives that bean type.
 */
package com.torvelio.ggdr.ui.login.contract;

import com.torvelio.ggdr.ui.login.bean.BingMobileBean;
import com.torvelio.ggdr.ui.login.bean.CheckRegBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface BingMobileContract {
    interface View extends BaseView {
        void send_codeSuccess(UseBean bean);
        void checkRegSuccess(CheckRegBean bean);
        void auth_bind_mobileSuccess(BingMobileBean useBean);
    }

    interface Presenter extends BasePresenter {
        void send_code(Map<String, Object> params);
        void checkReg(Map<String, Object> params);
        void auth_bind_mobile(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        void send_code(Map<String, Object> params, RxObserver<UseBean> observer);
        void checkReg(Map<String, Object> params, RxObserver<CheckRegBean> observer);
        void auth_bind_mobile(Map<String, Object> params, RxObserver<BingMobileBean> observer);
    }
}
