/*
 * Declares the MVP roles for the service charge screen: presenter methods take a parameter map,
 * repository methods of the same names add an RxObserver, and each View callback receives the type
 * its repository method produces.
 */
package com.torvelio.ggdr.ui.bond.contract;

import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ServiceChargeContract {
    public interface View extends BaseView{
        /**
         * The charge request yields a MoneyListBean, while both payment requests yield a
         * ZFBWeChatBean and report through separate callbacks.
         */
        void getServiceChargeSuccess(MoneyListBean bean);
        void getPay_fareSuc(ZFBWeChatBean zfbWeChatBean);
        void paymentProcessingOrderLogicSuccess(ZFBWeChatBean zfbWeChatBean);
    }

    public interface Presenter extends BasePresenter{
        void getServiceCharge(Map<String, Object> params);
        void getPay_fare(Map<String, Object> params);
        void paymentProcessingOrderLogic(Map<String, Object> params);
    }

    public interface Repository extends BaseModel{
        void getServiceCharge(Map<String, Object> params, RxObserver<MoneyListBean> rxObserver);
        void getPay_fare(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver);
        void paymentProcessingOrderLogic(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver);
    }
}
