/*
 * Declares the MVP roles for a refund detail screen with two calls, loading the details and
 * cancelling the refund. Each call carries a parameter map from Presenter to Repository along with
 * an RxObserver.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleDetailsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface RefundAfterSaleDetailsContract {


    interface Presenter extends BasePresenter {
        void getRefundAfterSaleDetails(Map<String, Object> params);

        void cancelRefundOrder(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        void getRefundAfterSaleDetails(Map<String, Object> params, RxObserver<RefundAfterSaleDetailsBean> observer);

        /**
         * Cancelling answers with the shared ResultBean from the businessManage package, not with
         * a bean of its own.
         */
        void cancelRefundOrder(Map<String, Object> params, RxObserver<ResultBean> observer);
    }

    interface View extends BaseView {
        void getRefundAfterSaleDetailsSucc(RefundAfterSaleDetailsBean bean);

        void cancelRefundOrderSucc(ResultBean bean);
    }
}
