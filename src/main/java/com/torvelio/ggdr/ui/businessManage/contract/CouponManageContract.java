/*
 * Contract for loading coupon management data in one call that takes a parameter map. The
 * Repository answers through an RxObserver of CouponManageBean, the View gets that bean in
 * getCouponManageSuccess, and the Presenter exposes the call without the observer.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.CouponManageBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：优惠券管理 协议
 * <p>
 */
public interface CouponManageContract {
    interface Repository extends BaseModel {
        void getCouponManage(Map<String, Object> parameters, RxObserver<CouponManageBean> rxObserver);
    }

    interface View extends BaseView {
        void getCouponManageSuccess(CouponManageBean data);
    }

    interface Presenter extends BasePresenter {
        void getCouponManage(Map<String, Object> parameters);
    }
}
