/*
 * Declares the roles for saving personal data through set: a parameter map goes in, and a UseBean
 * from the templateUse package comes back to setSuccess.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 个人资料
 */
public interface PersonalDataContract {
    interface View extends BaseView {
        void setSuccess(UseBean info);
    }

    interface Repository extends BaseModel {
        void set(Map<String, Object> params, RxObserver<UseBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void set(Map<String, Object> params);
    }
}
