/*
 * Declares the roles for the wallet screen with a single shop_wallet request that takes a
 * parameter map. Its repository form adds an RxObserver of MyWalletBean, the type
 * shop_walletSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.MyWalletBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的钱包
 */
public interface MyWalletContract {
    interface View extends BaseView {
        void shop_walletSuccess(MyWalletBean info);
    }

    interface Repository extends BaseModel {
        void shop_wallet(Map<String, Object> params, RxObserver<MyWalletBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void shop_wallet(Map<String, Object> params);
    }
}
