/*
 * Repository for coupons: reads shop coupons as BusinessCouponBean and creates a coupon with a
 * UseBean reply. Both forward params to the Api service, apply RxResult.handleResult(), and
 * subscribe the caller's observer.
 */
package com.torvelio.ggdr.ui.home.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.home.contract.VoucherCenterContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class VoucherCenterModel implements VoucherCenterContract.Repository {
    @Override
    public void getShopCoupon(Map<String, Object> params, RxObserver<BusinessCouponBean> http) {
        Api.getInstance().mApiService.getShopCoupon(params).compose(RxResult.handleResult()).subscribe(http);
    }

    @Override
    public void createCoupon(Map<String, Object> params, RxObserver<UseBean> http) {
        // The params map goes out as given, and nothing here checks its contents.
        Api.getInstance().mApiService.createCoupon(params).compose(RxResult.handleResult()).subscribe(http);
    }
}
