/*
 * Fetches the coupon list by handing the caller's map unchanged to the API service, passing the
 * reply through RxResult.handleResult() and subscribing the given observer, which is the only
 * place the CouponManageBean arrives.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.CouponManageBean;
import com.torvelio.ggdr.ui.businessManage.contract.CouponManageContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 优惠券列表
 */
public class CouponManageModel implements CouponManageContract.Repository {


    /**
     * 获取优惠券列表
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getCouponManage(Map<String, Object> maps, RxObserver<CouponManageBean> baseObserver) {
        Api.getInstance().mApiService.getCouponManage(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
