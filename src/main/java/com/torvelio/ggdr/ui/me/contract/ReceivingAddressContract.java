/*
 * Defines the MVP roles for reading and saving a receiving address: the view hands a parameter map
 * to Presenter, which passes it with an RxObserver to Repository, and each typed result comes back
 * through the matching View success method.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.bean.ReceivingAddressBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ReceivingAddressContract {


    interface Presenter extends BasePresenter {
        void getAddress(Map<String, Object> params);

        void setAddress(Map<String, Object> params);
    }

    interface Repository extends BaseModel {
        void getAddress(Map<String, Object> params, RxObserver<ReceivingAddressBean> observer);

        void setAddress(Map<String, Object> params, RxObserver<EditAddressBean> observer);
    }

    interface View extends BaseView {
        void getAddressSuccess(ReceivingAddressBean bean);

        void setAddressSuccess(EditAddressBean bean);
    }
}
