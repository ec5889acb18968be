/*
 * Defines the view, presenter and repository roles for the fill-order screen. Two calls are
 * covered: loading the order form data and submitting the order. Both take a request map, the
 * repository reports through an RxObserver, and the view gets one callback for each call.
 */
package com.torvelio.ggdr.ui.integralMall.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.FillOrderBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface FillOrderContract {

    interface View extends BaseView {

        void getFillOrderSuccess(FillOrderBean fillOrderBean);

        /**
         * Called with the ResultBean produced by the fillOrder submission.
         */
        void fillOrderSuccess(ResultBean resultBean);

    }

    interface Presenter extends BasePresenter {

        void getFillOrder(Map<String, Object> map);

        void fillOrder(Map<String, Object> map);

    }

    interface Repository extends BaseModel {

        void getFillOrder(Map<String, Object> map, RxObserver<FillOrderBean> observer);

        void fillOrder(Map<String, Object> map, RxObserver<ResultBean> observer);

    }

}
