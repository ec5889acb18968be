/*
 * Declares the roles for a money list screen: getmMoneyList loads a MoneyListBean and getPay_fare
 * yields a ZFBWeChatBean, each from a parameter map. The repository forms name their RxObserver
 * argument observer instead of requestCallBack, with the same type pattern.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface MoneyListContract {

    interface View extends BaseView {
        void getmMoneyListSuc(MoneyListBean data);

        void getPay_fareSuc(ZFBWeChatBean data);
    }

    interface Repository extends BaseModel {
        void getmMoneyList(Map<String, Object> params, RxObserver<MoneyListBean> observer);

        void getPay_fare(Map<String, Object> params, RxObserver<ZFBWeChatBean> observer);
    }

    interface Presenter extends BasePresenter {
        void getmMoneyList(Map<String, Object> params);

        void getPay_fare(Map<String, Object> params);
    }
}
