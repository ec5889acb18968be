/*
 * Declares the MVP roles for returning a bond: four presenter requests, each mirrored by a
 * repository method of the same name that adds an RxObserver, and four View callbacks that receive
 * the results.
 */
package com.torvelio.ggdr.ui.bond.contract;

import com.google.gson.JsonElement;
import com.torvelio.ggdr.ui.bond.bean.ReturnBondBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.torvelio.ggdr.ui.me.bean.RefundReasonBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ReturnBondContract {
    public interface View extends BaseView{
       void getReturnBondSuccess(ReturnBondBean bean);
       /**
        * Takes no argument: the repository yields a raw JsonElement for this request, and the view
        * is only told that it succeeded.
        */
       void getReturnMarginSuc();
       void getBankCardSuccess(BankCardBean bankCardBean);
       void getRefundReasonSuccess(RefundReasonBean bean);
    }

    public interface Presenter extends BasePresenter{
        void getReturnBond(Map<String,Object> map);
        void getReturnMargin(Map<String,Object> map);
        void getBankCard(Map<String,Object> map);
        void getRefundReason(Map<String,Object> map);
    }

    public interface Repository extends BaseModel{
        void getReturnBond(Map<String,Object> map, RxObserver<ReturnBondBean> rxObserver);
        /**
         * Typed as a raw JsonElement, so no bean class is needed for this reply.
         */
        void getReturnMargin(Map<String,Object> map, RxObserver<JsonElement> rxObserver);
        void getBankCard(Map<String,Object> map, RxObserver<BankCardBean> rxObserver);
        void getRefundReason(Map<String,Object> map, RxObserver<RefundReasonBean> rxObserver);
    }
}
