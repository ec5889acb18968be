/*
 * Contract for editing a goods specification. getGoodsSpecDetails loads a GoodsSpecDetailsBean
 * from a parameter map, and editGoodsSpec submits an EditGoodsSpecReqBean and gets a ResultBean.
 * Each reply type matches the argument of its View success callback.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：编辑商品规格   协议
 * <p>
 */
public interface EditGoodsSpecContract {
    interface Repository extends BaseModel {
        void getGoodsSpecDetails(Map<String, Object> parameters, RxObserver<GoodsSpecDetailsBean> rxObserver);

        /**
         * Shares its request bean with AddGoodsSpecContract.addGoodsSpec.
         */
        void editGoodsSpec(EditGoodsSpecReqBean req, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void getGoodsSpecDetailsSuccess(GoodsSpecDetailsBean data);

        void editGoodsSpecSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void getGoodsSpecDetails(Map<String, Object> parameters);

        void editGoodsSpec(EditGoodsSpecReqBean req);
    }
}
