/*
 * Contract for evaluation management. It pairs a read returning an EvaluateManageBean with a
 * write, evaluate, that is answered with a ResultBean; both take a parameter map. The Presenter
 * mirrors the Repository without the observer.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.EvaluateManageBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：评价管理 协议
 * <p>
 */
public interface EvaluateManageContract {
    interface Repository extends BaseModel {
        void getEvaluateData(Map<String, Object> parameters, RxObserver<EvaluateManageBean> rxObserver);

        void evaluate(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void getEvaluateSuccess(EvaluateManageBean data);

        void evaluateSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        /**
         * The names differ across roles here: this Presenter call pairs with Repository
         * getEvaluateData and with View getEvaluateSuccess.
         */
        void getEvaluate(Map<String, Object> parameters);

        void evaluate(Map<String, Object> parameters);
    }
}
