/*
 * Contract for the after-sale details screen. It has one read, getAfterSaleDetails, which returns
 * an AfterSaleDetailsBean, and two actions, refundPass and confirmDelivery, each answered with a
 * ResultBean. All three take a parameter map; the Presenter methods drop the RxObserver, and the
 * View has one success callback per call.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.AfterSaleDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：售后详情 协议
 * <p>
 */
public interface AfterSaleDetailsContract {
    interface Repository extends BaseModel {
        void refundPass(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

        void confirmDelivery(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

        void getAfterSaleDetails(Map<String, Object> parameters, RxObserver<AfterSaleDetailsBean> rxObserver);
    }

    interface View extends BaseView {
        void refundPassSuccess(ResultBean data);

        void confirmDeliverySuccess(ResultBean data);

        void getAfterSaleDetailsSuccess(AfterSaleDetailsBean data);
    }

    interface Presenter extends BasePresenter {
        /**
         * refundPass and confirmDelivery have the same signatures in OrderContract, so both
         * screens expose these two actions in the same form.
         */
        void refundPass(Map<String, Object> parameters);

        void confirmDelivery(Map<String, Object> parameters);

        void getAfterSaleDetails(Map<String, Object> parameters);
    }
}
