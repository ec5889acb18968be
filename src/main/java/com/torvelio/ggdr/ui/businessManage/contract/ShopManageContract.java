/*
 * Contract for shop management: getShopData loads a ShopDataBean, and saveShopData saves shop data
 * and is answered with a ResultBean. Both take a parameter map, and the Presenter mirrors the
 * Repository without the observer.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.ShopDataBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：店铺管理  协议
 * <p>
 */
public interface ShopManageContract {
    interface Repository extends BaseModel {

        void getShopData(Map<String, Object> parameters, RxObserver<ShopDataBean> rxObserver);

        /**
         * Only a ResultBean comes back, so a save gives the View no updated ShopDataBean.
         */
        void saveShopData(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

    }

    interface View extends BaseView {

        void getShopDataSuccess(ShopDataBean data);

        void saveShopDataSuccess(ResultBean data);

    }

    interface Presenter extends BasePresenter {

        void getShopData(Map<String, Object> parameters);

        void saveShopData(Map<String, Object> parameters);
    }
}
