/*
 * Declares the MVP roles for sending a code and registering. Presenter methods take a parameter
 * map and Repository methods add an RxObserver of UseBean. The View receives a UseBean in
 * send_codeSuccess or registerSuccess.
 */
package com.torvelio.ggdr.ui.login.contract;

import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface RegisterContract {
    interface View extends BaseView {
        void send_codeSuccess(UseBean useBean);
        void registerSuccess(UseBean useBean);
    }

    interface Presenter extends BasePresenter {
        void send_code(Map<String, Object> params);
        void register(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        void send_code(Map<String, Object> params, RxObserver<UseBean> observer);
        void register(Map<String, Object> params, RxObserver<UseBean> observer);
    }
}
