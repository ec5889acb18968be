/*
 * Defines the view, presenter and repository roles for loading the points mall listing. The
 * presenter takes a request map and the repository returns an IntegralMallBean through an
 * RxObserver. The view receives that bean in its success callback.
 */
package com.torvelio.ggdr.ui.integralMall.contract;

import com.torvelio.ggdr.ui.integralMall.bean.IntegralMallBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface IntegralMallContract {

    interface View extends BaseView {

        void getIntegralMallSuccess(IntegralMallBean integralMallBean);

    }

    interface Presenter extends BasePresenter {

        void getIntegralMall(Map<String, Object> map);

    }

    interface Repository extends BaseModel {

        void getIntegralMall(Map<String, Object> map, RxObserver<IntegralMallBean> observer);

    }
}
