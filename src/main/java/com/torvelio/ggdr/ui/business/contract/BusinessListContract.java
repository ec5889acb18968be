/*
 * Declares the MVP roles for a business list, with the same getItemHome signatures and
 * BusinessListBean result as BusinessContract. The presenter takes a parameter map, the repository
 * adds an RxObserver, and the view gets the bean through getItemHomeSuccess.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface BusinessListContract {
    interface Presenter extends BasePresenter{
        public void getItemHome(Map<String, Object> map);
    }
    interface View extends BaseView{
        public void getItemHomeSuccess(BusinessListBean bean);
    }
    interface Repository extends BaseModel{
        public void getItemHome(Map<String, Object> map, RxObserver<BusinessListBean> observer);
    }
}
