/*
 * Contract for the product report: the Repository answers getProductReport with a
 * ProductReportBean through an RxObserver, and the View receives it in getProductReportSuccess.
 * The Presenter exposes the call with the parameter map alone.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ProductReportBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：商品报表 协议
 * <p>
 */
public interface ProductReportContract {
    interface Repository extends BaseModel {

        void getProductReport(Map<String, Object> parameters, RxObserver<ProductReportBean> rxObserver);
    }

    interface View extends BaseView {

        void getProductReportSuccess(ProductReportBean data);
    }

    interface Presenter extends BasePresenter {

        void getProductReport(Map<String, Object> parameters);
    }

}
