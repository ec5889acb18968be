/*
 * Groups the three roles for loading the boot start page: the repository fetches it, the presenter
 * starts the request, and the view receives the result.
 */
package com.torvelio.ggdr.ui.entrance.contract;

import com.torvelio.ggdr.ui.entrance.bean.WelcomeBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface WelcomeContract {

    interface Repository extends BaseModel {
        /**
         * Results arrive asynchronously through the observer rather than as a return value.
         */
        void getBootStartPage(Map<String, Object> params, RxObserver<WelcomeBean> observer);
    }

    interface View extends BaseView {
        void getBootStartPageSuccess(WelcomeBean bean);
    }

    interface Presenter extends BasePresenter {
        void getBootStartPage(Map<String, Object> params);
    }
}
