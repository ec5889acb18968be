/*
 * Declares the three roles for the add-coupon screen. The Repository takes a request parameter map
 * and reports through a typed RxObserver, the View has one success callback per call, and the
 * Presenter exposes the same two calls without the observer.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.CouponInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：添加优惠券活动 协议
 * <p>
 */
public interface AddCouponManageContract {
    interface Repository extends BaseModel {
        void addCouponManage(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

        /**
         * The observer's type, CouponInfoBean, is the argument type of getCouponInfoSuccess.
         */
        void getCouponInfo(Map<String, Object> parameters, RxObserver<CouponInfoBean> rxObserver);
    }

    interface View extends BaseView {
        void addCouponManageSuccess(ResultBean data);

        void getCouponInfoSuccess(CouponInfoBean data);
    }

    interface Presenter extends BasePresenter {
        void addCouponManage(Map<String, Object> parameters);

        void getCouponInfo(Map<String, Object> parameters);
    }
}
