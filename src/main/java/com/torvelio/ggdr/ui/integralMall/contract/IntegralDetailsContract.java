/*
 * Defines the view, presenter and repository roles for loading points item details. The presenter
 * takes a request map and the repository returns an IntegralDetailsBean through an RxObserver. The
 * view receives that bean in its success callback.
 */
package com.torvelio.ggdr.ui.integralMall.contract;

import com.torvelio.ggdr.ui.integralMall.bean.IntegralDetailsBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface IntegralDetailsContract {

    interface View extends BaseView {

        void getIntegralDetailsSuccess(IntegralDetailsBean integralDetailsBean);

    }

    interface Presenter extends BasePresenter {

        void getIntegralDetails(Map<String, Object> map);

    }

    interface Repository extends BaseModel {

        void getIntegralDetails(Map<String, Object> map, RxObserver<IntegralDetailsBean> observer);

    }
}
