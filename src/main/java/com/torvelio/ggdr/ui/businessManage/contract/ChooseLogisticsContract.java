/*
 * Contract for choosing a logistics company through a single lookup that takes a parameter map.
 * The Repository answers through an RxObserver of ChooseLogisticsBean, the View receives that bean
 * in getChooseLogisticsSuccess, and the Presenter method takes only the map.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ChooseLogisticsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：选择物流公司  协议
 * <p>
 */
public interface ChooseLogisticsContract {
    interface Repository extends BaseModel {
        void getChooseLogistics(Map<String, Object> parameters, RxObserver<ChooseLogisticsBean> rxObserver);
    }

    interface View extends BaseView {
        void getChooseLogisticsSuccess(ChooseLogisticsBean data);
    }

    interface Presenter extends BasePresenter {
        void getChooseLogistics(Map<String, Object> parameters);
    }
}
