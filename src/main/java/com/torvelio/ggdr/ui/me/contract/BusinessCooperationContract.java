/*
 * Declares the roles for merchant onboarding: loading goods classes, loading cities and submitting
 * the application through getBusiness. Each presenter request takes a parameter map, and its
 * repository twin adds an RxObserver typed to the bean that the matching view callback receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.me.bean.CitysBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 商家入驻
 */
public interface BusinessCooperationContract {
    interface View extends BaseView {
        void getGoodsClassSuccess(GoodsClassBean info);

        void getBusinessSuccess(BeanNull info);
        void getmCitysSuc(CitysBean data);
    }

    interface Repository extends BaseModel {
        void getGoodsClass(Map<String, Object> params, RxObserver<GoodsClassBean> requestCallBack);

        void getBusiness(Map<String, Object> params, RxObserver<BeanNull> requestCallBack);
        void getmCitys(Map<String, Object> params, RxObserver<CitysBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        /**
         * On the presenter this name is the request side, taking a parameter map. The
         * GoodsClassBean it leads to is delivered to View.getGoodsClassSuccess.
         */
        void getGoodsClassSuccess(Map<String, Object> params);

        void getBusiness(Map<String, Object> params);
        void getmCitys(Map<String, Object> params);
    }
}
