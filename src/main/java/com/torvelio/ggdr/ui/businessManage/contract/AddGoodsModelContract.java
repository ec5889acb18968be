/*
 * Single-call contract for adding a goods model. The Repository sends a parameter map and answers
 * with a ResultBean through its RxObserver, the View receives that ResultBean in
 * addGoodsModelSuccess, and the Presenter takes just the map.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：添加商品模型 协议
 * <p>
 */
public interface AddGoodsModelContract {
    interface Repository extends BaseModel {
        void addGoodsModel(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void addGoodsModelSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void addGoodsModel(Map<String, Object> parameters);
    }
}
