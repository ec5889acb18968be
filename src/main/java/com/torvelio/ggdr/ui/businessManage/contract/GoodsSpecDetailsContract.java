/*
 * Contract for loading properties by goods model in one call that takes a parameter map. The
 * Repository answers through an RxObserver of PropertyByModelBean, the View receives that bean in
 * getPropertyByModelSuccess, and the Presenter takes only the map.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.PropertyByModelBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name： 商品管理详细 协议
 * <p>
 */

public interface GoodsSpecDetailsContract {
    interface Repository extends BaseModel {
        void getPropertyByModel(Map<String, Object> parameters, RxObserver<PropertyByModelBean> rxObserver);
    }

    interface View extends BaseView {
        void getPropertyByModelSuccess(PropertyByModelBean data);
    }

    interface Presenter extends BasePresenter {
        void getPropertyByModel(Map<String, Object> parameters);
    }
}
