/*
 * Declares the MVP roles for three calls, set_pwd, set_zfpwd and send_code. Each Presenter call
 * forwards its map, with an RxObserver, to the Repository method of the same name, and the result
 * returns through the View method with the Success suffix.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface SetPasswordContract {

    interface Presenter extends BasePresenter {
        void set_pwd(Map<String, Object> params);
        void set_zfpwd(Map<String, Object> params);

        void send_code(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        /**
         * All three results share the UseBean type from the templateUse package.
         */
        void set_pwd(Map<String, Object> params, RxObserver<UseBean> observer);
        void set_zfpwd(Map<String, Object> params, RxObserver<UseBean> observer);

        void send_code(Map<String, Object> params, RxObserver<UseBean> observer);
    }

    interface View extends BaseView {
        void set_pwdSuccess(UseBean mBean);
        void set_zfpwdSuccess(UseBean mBean);

        void send_codeSuccess(UseBean mBean);
    }
}
