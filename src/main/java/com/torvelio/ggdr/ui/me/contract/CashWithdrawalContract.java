/*
 * Declares the roles for the withdrawal screen: loading the bank card, loading withdrawal rules
 * and submitting the withdrawal. The card lookup and the submission take parameter maps, while the
 * rules request takes none.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.RulesBean;
import com.torvelio.ggdr.ui.me.bean.BankCardBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 提现
 */
public interface CashWithdrawalContract {
    interface View extends BaseView {
        void getBankCardSuccess(BankCardBean info);

        void getWithdrawalruleSuccess(RulesBean info);

        void cashWithdrawalSuccess(ResultBean info);
    }

    interface Repository extends BaseModel {
        void getBankCard(Map<String, Object> params, RxObserver<BankCardBean> requestCallBack);

        /**
         * This is the only request here with no parameter map; the RxObserver alone carries back
         * the RulesBean that is handed to getWithdrawalruleSuccess.
         */
        void getWithdrawalrule( RxObserver<RulesBean> requestCallBack);

        void cashWithdrawal(Map<String, Object> params, RxObserver<ResultBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getBankCard(Map<String, Object> params);

        void getWithdrawalrule();

        void cashWithdrawal(Map<String, Object> params);
    }
}
