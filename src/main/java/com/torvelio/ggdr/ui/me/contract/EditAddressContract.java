/*
 * Declares the roles for saving an address with one setAddress request that takes a parameter map.
 * Its repository form adds an RxObserver of EditAddressBean, the type setAddressSuccess receives.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 编辑/添加地址
 */
public interface EditAddressContract {
    interface View extends BaseView {
        void setAddressSuccess(EditAddressBean info);
    }

    interface Repository extends BaseModel {
        void setAddress(Map<String, Object> params, RxObserver<EditAddressBean> requestCallBack);

    }

    interface Presenter extends BasePresenter {
        void setAddress(Map<String, Object> params);
    }
}
