/*
 * Contract for delivery-fee management. getFreightInfo reads a FreightInfoBean, and doFreight is
 * answered with a ResultBean. Both take a parameter map, and the Presenter mirrors the Repository
 * without the RxObserver.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.FreightInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：配送费管理 协议
 * <p>
 */
public interface FreightManageContract {
    interface Repository extends BaseModel {
        void getFreightInfo(Map<String, Object> parameters, RxObserver<FreightInfoBean> rxObserver);

        /**
         * Its result reaches the View through doFreightSuccess, separately from the
         * FreightInfoBean read.
         */
        void doFreight(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void getFreightInfoSuccess(FreightInfoBean data);

        void doFreightSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void getFreightInfo(Map<String, Object> parameters);

        void doFreight(Map<String, Object> parameters);
    }
}
