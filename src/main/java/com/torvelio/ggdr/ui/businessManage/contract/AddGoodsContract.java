/*
 * Defines the Repository, View and Presenter contract for the add and edit goods screen. Four
 * lookups (model, class, details, measurement unit) take a parameter map, while add and edit send
 * an AddProductParameterReqBean instead. Each Repository call reports through an RxObserver typed
 * to the bean its View success callback takes. The Presenter repeats every call without the
 * observer.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.AddProductParameterReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.MeasurementBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：添加商品 协议
 * <p>
 */
public interface AddGoodsContract {
    interface Repository extends BaseModel {
        void getGoodsModel(Map<String, Object> parameters, RxObserver<GoodsModelBean> rxObserver);

        void getGoodsClass(Map<String, Object> parameters, RxObserver<GoodsClassBean> rxObserver);

        void addGoods(AddProductParameterReqBean req, RxObserver<ResultBean> rxObserver);

        /**
         * Named like a callback, but this is the Repository request; its Presenter counterpart is
         * getGoodsDetails and its View callback is getGoodsDetailsSuccess.
         */
        void getGoodsDetailsSuccess(Map<String, Object> parameters, RxObserver<GoodsDetailsBean> rxObserver);

        void getMeasurementUnit(Map<String, Object> parameters, RxObserver<MeasurementBean> rxObserver);

        /**
         * Takes the same request bean and returns the same ResultBean as addGoods; only the View
         * callback, editGoodsSuccess, tells the two replies apart.
         */
        void editGoods(AddProductParameterReqBean req, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void getGoodsModelSuccess(GoodsModelBean data);

        void getGoodsClassSuccess(GoodsClassBean data);

        void addGoodsSuccess(ResultBean data);

        void getGoodsDetailsSuccess(GoodsDetailsBean data);

        void getMeasurementUnitSuccess(MeasurementBean data);

        void editGoodsSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void getGoodsModel(Map<String, Object> parameters);

        void getGoodsClass(Map<String, Object> parameters);

        void addGoods(AddProductParameterReqBean req);

        void getGoodsDetails(Map<String, Object> parameters);

        void getMeasurementUnit(Map<String, Object> parameters);

        void editGoods(AddProductParameterReqBean req);
    }
}
