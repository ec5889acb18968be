/*
 * Declares the roles for the bank card screen: getBankCard loads a BankCardBean and deleteBankCard
 * removes a card. Both are driven by a parameter map, and their repository forms add a typed
 * RxObserver.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的银行卡
 */
public interface BankCardContract {
    interface View extends BaseView {
        void getBankCardSuccess(BankCardBean info);

        /**
         * Delete reports back a ResultBean, not a BankCardBean, so no card data arrives through
         * this callback.
         */
        void deleteBankCardSuccess(ResultBean info);
    }

    interface Repository extends BaseModel {
        void getBankCard(Map<String, Object> params, RxObserver<BankCardBean> requestCallBack);

        void deleteBankCard(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getBankCard(Map<String, Object> params);

        void deleteBankCard(Map<String, Object> params);
    }
}
