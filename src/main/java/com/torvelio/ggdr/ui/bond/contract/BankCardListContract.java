/*
 * Groups the three MVP roles for loading a bank card list: the view receives a BankCardListBean,
 * the presenter takes a parameter map, and the repository takes the same map plus an RxObserver
 * that receives the result.
 */
package com.torvelio.ggdr.ui.bond.contract;

import com.torvelio.ggdr.ui.bond.bean.BankCardListBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface BankCardListContract {
    public interface View extends BaseView{
        void getBankCardListSuccess(BankCardListBean bean);
    }


    public interface Presenter extends BasePresenter{
        void getBankCardList(Map<String, Object> params);

    }

    public interface Repository extends BaseModel{
        void getBankCardList(Map<String, Object> params, RxObserver<BankCardListBean> rxObserver);
    }
}
