/*
 * Declares the view, repository and presenter roles for the about-us screen. The presenter's
 * getAboutUs takes only a parameter map, while the repository version also takes an RxObserver
 * typed to AboutUsBean, the same type getAboutUsSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.AboutUsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 关于我们
 */
public interface AboutUsContract {
    interface View extends BaseView {
        void getAboutUsSuccess(AboutUsBean info);
    }

    interface Repository extends BaseModel {
        void getAboutUs(Map<String, Object> params, RxObserver<AboutUsBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getAboutUs(Map<String, Object> params);
    }
}
