/*
 * Loads the user's coupon lists: the caller's map goes to getCouponLists, RxResult.handleResult is
 * applied, and the subscribed observer gets the MeCouponBean or the error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.MeCouponBean;
import com.torvelio.ggdr.ui.me.contract.MeCouponContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class MeCouponModel implements MeCouponContract.Repository {


    @Override
    public void getCouponLists(Map<String, Object> map, RxObserver<MeCouponBean> observer) {
        Api.getInstance().mApiService.getCouponLists(map)
                .compose(RxResult.<MeCouponBean>handleResult())
                .subscribe(observer);
    }
}
