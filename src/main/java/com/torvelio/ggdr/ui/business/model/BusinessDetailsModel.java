/*
 * Repository for the business-details screen. Each method forwards the caller's parameter map to
 * the matching call on the shared Api service, applies RxResult.handleResult() to the response,
 * and subscribes the observer the presenter supplies. No state is kept here. The result or the
 * error reaches the caller only through that observer, because every method returns void.
 */
package com.torvelio.ggdr.ui.business.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.business.bean.BusinessDetailsBean;
import com.torvelio.ggdr.ui.business.contract.BusinessDetailsContract;
import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BusinessDetailsModel implements BusinessDetailsContract.Repository{
    @Override
    public void getShop(Map<String, Object> map, RxObserver<BusinessDetailsBean> observer) {
        // The subscribe call is the step that sends the request. The caller gets no Observable
        // back, so only the Disposable passed to the observer's subscribe callback can cancel it.
        Api.getInstance().mApiService.getShop(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void getShopCoupon(Map<String, Object> map, RxObserver<BusinessCouponBean> observer) {
        Api.getInstance().mApiService.getShopCoupon(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void createCoupon(Map<String, Object> map, RxObserver<UseBean> observer) {
        // createCoupon, createCollect and cancelCollects all answer with a UseBean. The caller can
        // tell their results apart only by which observer it passed in.
        Api.getInstance().mApiService.createCoupon(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void createCollect(Map<String, Object> map, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.createCollect(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void cancelCollects(Map<String, Object> map, RxObserver<UseBean> observer) {
        Api.getInstance().mApiService.cancelCollects(map).compose(RxResult.handleResult()).subscribe(observer);
    }

    @Override
    public void getItemCate(Map<String, Object> map, RxObserver<ClassificationBean> observer) {
        Api.getInstance().mApiService.getItemCate(map).compose(RxResult.handleResult()).subscribe(observer);
    }
}
