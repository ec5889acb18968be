/*
 * Declares the MVP roles for loading recommended items on the payment success screen. The
 * presenter takes a parameter map, and the repository adds an RxObserver for
 * RecommendItemlistBean.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface PaymentSuccessContract {
    interface Presenter extends BasePresenter {
        void getRecommendItemlist(Map<String, Object> map);
    }
    interface View extends BaseView {
        /**
         * The view callback has the same name as the presenter method but takes the result bean,
         * not the request map.
         */
        void getRecommendItemlist(RecommendItemlistBean bean);
    }

    interface Repository extends BaseModel {
        void getRecommendItemlist(Map<String, Object> map, RxObserver<RecommendItemlistBean> observer);
    }
}
