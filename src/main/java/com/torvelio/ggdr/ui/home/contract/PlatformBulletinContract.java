/*
 * Declares the platform bulletin request: getAppNotice appears on all three roles, with the
 * Repository adding an RxObserver of PlatformBulletinBean and the View receiving that bean in
 * getAppNoticeSuccess.
 */
package com.torvelio.ggdr.ui.home.contract;

import com.torvelio.ggdr.ui.home.bean.PlatformBulletinBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * Function: 平台公告Contract
 */
public interface PlatformBulletinContract {
    interface Repository extends BaseModel {
        void getAppNotice(Map<String, Object> params, RxObserver<PlatformBulletinBean> observer);
    }

    interface View extends BaseView {
        void getAppNoticeSuccess(PlatformBulletinBean model);
    }

    interface Presenter extends BasePresenter {
        void getAppNotice(Map<String, Object> params);
    }
}
