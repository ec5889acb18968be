/*
 * Declares the MVP roles for a business detail screen with six operations: shop info, shop
 * coupons, item categories, collect, cancel collect, and claim coupon. Each presenter method takes
 * a parameter map. Its repository counterpart takes the same map plus an RxObserver typed to the
 * result, and the view has a matching Success callback for that result type.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.BusinessCouponBean;
import com.torvelio.ggdr.ui.business.bean.BusinessDetailsBean;
import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface BusinessDetailsContract {
    interface Presenter extends BasePresenter{
        /**
         * The order of presenter methods mirrors the Repository and View declarations, so each
         * operation pairs by name.
         */
        public void getShop(Map<String, Object> map);
        public void getShopCoupon(Map<String, Object> map);
        public void getItemCate(Map<String, Object> map);
        public void createCollect(Map<String, Object> map);//收藏
        public void cancelCollects(Map<String, Object> map);//取消收藏
        public void createCoupon(Map<String, Object> map);//领取优惠券
    }
    interface View extends BaseView{
        /**
         * Success callbacks take the same bean type as the matching repository observer.
         */
        public void getShopSuccess(BusinessDetailsBean bean);
        public void getShopCouponSuccess(BusinessCouponBean bean);
        public void getItemCateSuccess(ClassificationBean bean);
        /**
         * The collect, cancel-collect and coupon-claim callbacks all receive UseBean, so a view
         * tells them apart only by which callback fires.
         */
        public void createCollectSuccess(UseBean bean);
        public void cancelCollectsSuccess(UseBean bean);
        public void createCouponSuccess(UseBean bean);
    }
    interface Repository extends BaseModel{
        /**
         * Each repository method reports through the supplied observer rather than a return value,
         * so results arrive through that observer.
         */
        public void getShop(Map<String, Object> map, RxObserver<BusinessDetailsBean> observer);
        public void getShopCoupon(Map<String, Object> map, RxObserver<BusinessCouponBean> observer);
        public void getItemCate(Map<String, Object> map, RxObserver<ClassificationBean> observer);
        public void createCollect(Map<String, Object> map, RxObserver<UseBean> observer);
        public void cancelCollects(Map<String, Object> map, RxObserver<UseBean> observer);
        public void createCoupon(Map<String, Object> map, RxObserver<UseBean> observer);
    }
}
