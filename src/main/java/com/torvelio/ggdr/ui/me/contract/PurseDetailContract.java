/*
 * Declares the roles for the balance detail screen with a single getBanlanceDetails request that
 * takes a parameter map. Its repository form adds an RxObserver of PurseDetailsBean, the type
 * getBanlanceDetailsSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.PurseDetailsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 余额明细
 */
public interface PurseDetailContract {
    interface View extends BaseView {

        void getBanlanceDetailsSuccess(PurseDetailsBean info);
    }

    interface Repository extends BaseModel {

        void getBanlanceDetails(Map<String, Object> params, RxObserver<PurseDetailsBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {

        void getBanlanceDetails(Map<String, Object> params);
    }
}
