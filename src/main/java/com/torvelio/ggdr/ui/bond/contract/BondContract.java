/*
 * Declares the MVP roles for the bond screen: each presenter method takes a parameter map and has
 * a repository counterpart of the same name that adds an RxObserver, and each repository result
 * type matches the argument of one View callback.
 */
package com.torvelio.ggdr.ui.bond.contract;

import com.torvelio.ggdr.ui.bond.bean.BondBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface BondContract {
    public interface View extends BaseView{
        void getBondSuccess(BondBean bean);
        /**
         * Both payment requests yield a ZFBWeChatBean, so separate callbacks tell the view which
         * request finished.
         */
        void paymentProcessingOrderLogicSuccess(ZFBWeChatBean bean);

        void getPay_fareSuc(ZFBWeChatBean bean);
    }
    public interface Repository extends BaseModel{
        void getBond(Map<String, Object> params, RxObserver<BondBean> rxObserver);
        void paymentProcessingOrderLogic(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver);
        void getPay_fare(Map<String, Object> params, RxObserver<ZFBWeChatBean> rxObserver);
    }
    interface Presenter extends BasePresenter{
        void getBond(Map<String, Object> params);
        void paymentProcessingOrderLogic(Map<String, Object> params);
        void getPay_fare(Map<String, Object> params);
    }
}
