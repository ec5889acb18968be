/*
 * Contract for viewing logistics: getSeeLogistics takes a parameter map, and the Repository
 * replies through an RxObserver of SeeLogisticsBean. The View gets that bean in
 * getSeeLogisticsSuccess, and the Presenter method takes the map only.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.SeeLogisticsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：查看物流  协议
 * <p>
 */
public interface SeeLogisticsContract {
    interface Repository extends BaseModel {

        void getSeeLogistics(Map<String, Object> parameters, RxObserver<SeeLogisticsBean> rxObserver);
    }

    interface View extends BaseView {

        void getSeeLogisticsSuccess(SeeLogisticsBean data);
    }

    interface Presenter extends BasePresenter {

        void getSeeLogistics(Map<String, Object> parameters);
    }
}
