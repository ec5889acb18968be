/*
 * Declares the three cart operations at three layers. Repository methods take the request map plus
 * the RxObserver that receives the result. Presenter methods take only the map. View methods
 * receive the resulting bean when a call succeeds.
 */
package com.torvelio.ggdr.ui.shoppingcart.contract;

import com.torvelio.ggdr.ui.shoppingcart.bean.ShopingCarBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ShoppingCartContract {
    interface Repository extends BaseModel {
        void getShopingCart(Map<String,Object> params,RxObserver<ShopingCarBean> observer);
        void delShopingCart(Map<String,Object> params,RxObserver<UseBean> observer);
        void addShopingCartNums(Map<String,Object> params,RxObserver<UseBean> observer);

    }
    interface Presenter extends BasePresenter{
        void getShopingCart(Map<String,Object> params);
        void delShopingCart(Map<String,Object> params);
        void addShopingCartNums(Map<String,Object> params);

    }
    interface View extends BaseView{
        void getShopingCartSuccess(ShopingCarBean bean);
        void delShopingCartSuccess(UseBean bean);
        /**
         * Unlike the other callbacks, this one also gets an id string, so the view can tell which
         * entry the result belongs to.
         */
        void addShopingCartNumsSuccess(UseBean bean, String id);
    }
}
