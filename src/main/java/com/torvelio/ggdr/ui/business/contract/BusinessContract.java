/*
 * Declares the three MVP roles for loading a business item listing, all built around getItemHome.
 * The presenter version takes only the parameter map. The repository version adds an RxObserver
 * typed to BusinessListBean, and the view's getItemHomeSuccess receives that bean.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface BusinessContract {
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
