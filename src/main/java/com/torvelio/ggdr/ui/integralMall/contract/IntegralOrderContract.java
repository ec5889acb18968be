/*
 * Defines the view, presenter and repository roles for the points order screen. The presenter
 * takes request maps for loading orders and confirming receipt. The repository delivers each
 * result to an RxObserver. The view is told of success through two callbacks.
 */
package com.torvelio.ggdr.ui.integralMall.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralOrderBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface IntegralOrderContract {

    interface View extends BaseView {

        void getIntegralOrderSuccess(IntegralOrderBean integralOrderBean);

        /**
         * Receives the ResultBean produced by the affirmCollect request.
         */
        void affirmCollectSuccess(ResultBean resultBean);

    }

    interface Presenter extends BasePresenter {

        void getIntegralOrder(Map<String, Object> map);

        void affirmCollect(Map<String, Object> map);

    }

    interface Repository extends BaseModel {

        void getIntegralOrder(Map<String, Object> map, RxObserver<IntegralOrderBean> observer);

        /**
         * Confirming receipt reports a ResultBean rather than an order bean.
         */
        void affirmCollect(Map<String, Object> map, RxObserver<ResultBean> observer);

    }

}
