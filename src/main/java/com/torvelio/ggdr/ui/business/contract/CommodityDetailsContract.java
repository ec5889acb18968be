/*
 * Declares the MVP roles for a product detail screen with five operations: detail, categories, add
 * to cart, collect, and cancel collect. Each presenter method takes a parameter map. The matching
 * repository method also takes an RxObserver for the result type, and the view has a Success
 * callback taking that same type.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.CommodityDetailsBean;
import com.torvelio.ggdr.ui.business.bean.CommodityDetailsCateBean;
import com.torvelio.ggdr.ui.business.bean.ShoppingCartNumberBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface CommodityDetailsContract {
    interface Presenter extends BasePresenter{
        public void itemDetail(Map<String, Object> map);
        public void getItemCates(Map<String, Object> map);
        /**
         * Add to cart is the only operation here whose result is ShoppingCartNumberBean, which
         * carries the updated cart count.
         */
        public void addShopingCart(Map<String, Object> map);
        public void createCollect(Map<String, Object> map);//加入收藏
        public void cancelCollects(Map<String, Object> map);//取消收藏
    }
    interface View extends BaseView{
        public void itemDetailSuccess(CommodityDetailsBean bean);
        public void getItemCatesSuccess(CommodityDetailsCateBean bean);
        /**
         * The bean passed here holds the cart count as a String.
         */
        public void addShopingCartSuccess(ShoppingCartNumberBean bean);
        /**
         * Collect and cancel collect share UseBean as their result type, so only the callback name
         * separates them.
         */
        public void createCollectSuccess(UseBean bean);
        public void cancelCollectsSuccess(UseBean bean);
    }
    interface Repository extends BaseModel{
        /**
         * Each repository method returns void and reports its result through the observer.
         */
        public void itemDetail(Map<String, Object> map, RxObserver<CommodityDetailsBean> observer);
        public void getItemCates(Map<String, Object> map, RxObserver<CommodityDetailsCateBean> observer);
        public void addShopingCart(Map<String, Object> map, RxObserver<ShoppingCartNumberBean> observer);
        public void createCollect(Map<String, Object> map, RxObserver<UseBean> observer);//加入收藏
        public void cancelCollects(Map<String, Object> map, RxObserver<UseBean> observer);//取消收藏
    }
}
