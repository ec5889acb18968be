/*
 * Contract for the order report: one call takes a parameter map and is answered with a
 * TimeScreenBean, which the View receives in getOrderReportSuccess. The Presenter takes only the
 * map.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.TimeScreenBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：订单报表 协议
 * <p>
 */
public interface OrderReportContract {
    interface Repository extends BaseModel {

        void getOrderReport(Map<String, Object> parameters, RxObserver<TimeScreenBean> rxObserver);
    }

    interface View extends BaseView {

        void getOrderReportSuccess(TimeScreenBean data);
    }

    interface Presenter extends BasePresenter {

        void getOrderReport(Map<String, Object> parameters);
    }

}
