/*
 * Contract for goods specification management: getGoodsSpec loads a GoodsSpecBean, and
 * deleteGoodsSpec is answered with a ResultBean. Both take a parameter map; the View has one
 * success callback per call, and the Presenter repeats each call without the observer.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：商品规格 协议
 * <p>
 */
public interface GoodsSpecContract {
    interface Repository extends BaseModel {
        void getGoodsSpec(Map<String, Object> parameters, RxObserver<GoodsSpecBean> rxObserver);

        void deleteGoodsSpec(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void getGoodsSpecSuccess(GoodsSpecBean data);

        void deleteGoodsSpecSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void getGoodsSpec(Map<String, Object> parameters);

        void deleteGoodsSpec(Map<String, Object> parameters);
    }
}
