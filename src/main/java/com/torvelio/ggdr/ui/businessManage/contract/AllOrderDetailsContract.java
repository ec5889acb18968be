/*
 * Contract for the order details screen. It has a details lookup returning an AllOrderDetailsBean
 * and a modify call whose Repository reply is a raw Gson JsonElement rather than a bean.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.google.gson.JsonElement;
import com.torvelio.ggdr.ui.businessManage.bean.AllOrderDetailsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface AllOrderDetailsContract {
    interface Repository extends BaseModel {
        void getAllOrderDetails(Map<String, Object> parameters, RxObserver<AllOrderDetailsBean> rxObserver);

        void getModify(Map<String, Object> parameters, RxObserver<JsonElement> rxObserver);
    }

    interface View extends BaseView {
        void getAllOrderDetailsSuccess(AllOrderDetailsBean data);

        /**
         * Takes no argument, so the JsonElement that getModify's observer receives is not part of
         * what reaches the View.
         */
        void getModifySicess();
    }

    interface Presenter extends BasePresenter {
        void getAllOrderDetails(Map<String, Object> parameters);

        void getModify(Map<String, Object> parameters);

    }
}
