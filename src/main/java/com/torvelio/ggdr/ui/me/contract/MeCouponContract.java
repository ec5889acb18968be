/*
 * Declares the roles for listing the user's coupons: getCouponLists takes a parameter map. Its
 * repository form adds an RxObserver of MeCouponBean, the type getCouponListsSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.MeCouponBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的优惠券
 */
public interface MeCouponContract {
    interface View extends BaseView {
        void getCouponListsSuccess(MeCouponBean info);
    }

    interface Repository extends BaseModel {
        void getCouponLists(Map<String, Object> params, RxObserver<MeCouponBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getCouponLists(Map<String, Object> params);
    }
}
