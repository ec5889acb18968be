/*
 * Declares the MVP roles for loading the refund and after-sale list: the request map goes from
 * Presenter to Repository with an RxObserver, and the RefundAfterSaleBean comes back through
 * getRefundAfterSaleSucc.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface RefundAfterSaleContract {


    interface Presenter extends BasePresenter {
        void getRefundAfterSale(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        void getRefundAfterSale(Map<String, Object> params, RxObserver<RefundAfterSaleBean> observer);
    }

    interface View extends BaseView {
        void getRefundAfterSaleSucc(RefundAfterSaleBean bean);
    }
}
