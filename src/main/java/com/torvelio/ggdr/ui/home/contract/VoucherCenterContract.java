/*
 * Declares the voucher center's two requests: getShopCoupon yields a BusinessCouponBean and
 * createCoupon yields a UseBean. Each name appears on Repository, View and Presenter, where the
 * Repository adds an RxObserver of the result type and the View gets that type in the matching
 * Success method.
 */
package com.torvelio.ggdr.ui.home.contract;

import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * Function: 优惠券中心Contract
 */
public interface VoucherCenterContract {
    interface Repository extends BaseModel {
        void getShopCoupon(Map<String, Object> params, RxObserver<BusinessCouponBean> observer);

        void createCoupon(Map<String, Object> params, RxObserver<UseBean> observer);
    }

    interface View extends BaseView {
        void getShopCouponSuccess(BusinessCouponBean model);

        void createCouponSuccess(UseBean model);
    }

    interface Presenter extends BasePresenter {
        void getShopCoupon(Map<String, Object> params);

        void createCoupon(Map<String, Object> params);
    }
}
