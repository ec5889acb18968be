/*
 * Declares the roles for the bank card list screen, pairing a list lookup that yields
 * BankCardListBean with an add request that yields ResultBean. Every call takes a parameter map,
 * and each repository method also takes an RxObserver of the matching type.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.bean.BankCardListBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的银行卡列表
 */
public interface BankCardListContract {
    interface View extends BaseView {
        void getBankCardListSuccess(BankCardListBean info);

        void addBankCardSuccess(ResultBean info);
    }

    interface Repository extends BaseModel {
        void getBankCardList(Map<String, Object> params, RxObserver<BankCardListBean> requestCallBack);

        void addBankCard(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getBankCardList(Map<String, Object> params);

        void addBankCard(Map<String, Object> params);
    }
}
