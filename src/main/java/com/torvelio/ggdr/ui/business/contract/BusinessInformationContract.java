/*
 * Declares the MVP roles for fetching business information through getShopDetail. The presenter
 * passes only a parameter map, the repository also takes an RxObserver for
 * BusinessInformationBean, and the view receives that bean in getShopDetailSuccess.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.BusinessInformationBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface BusinessInformationContract {
    interface Presenter extends BasePresenter{
        public void getShopDetail(Map<String, Object> map);
    }
    interface View extends BaseView{
        public void getShopDetailSuccess(BusinessInformationBean bean);
    }
    interface Repository extends BaseModel{
        /**
         * The result comes back through the observer, since the method returns void.
         */
        public void getShopDetail(Map<String, Object> map, RxObserver<BusinessInformationBean> observer);
    }
}
