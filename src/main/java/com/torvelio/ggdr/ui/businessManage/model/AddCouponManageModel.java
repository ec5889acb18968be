/*
 * Sends the two coupon-form requests, creating a coupon and loading one coupon's info, to the API
 * service reached through Api.getInstance(), and hands each result to the observer the caller
 * supplies.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.CouponInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AddCouponManageContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 添加优惠券
 */
public class AddCouponManageModel implements AddCouponManageContract.Repository {

    /**
     * 添加优惠券
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void addCouponManage(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.addCoupon(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * Loading coupon info follows the same pattern as adding: the request map goes to the service
     * unchanged, and the caller's observer receives the reply after RxResult.handleResult().
     */
    @Override
    public void getCouponInfo(Map<String, Object> maps, RxObserver<CouponInfoBean> baseObserver) {
        Api.getInstance().mApiService.getCouponInfo(maps).compose(RxResult.handleResult()).subscribe(baseObserver);

    }
}
