/*
 * Contract for creating a goods specification, which also loads goods models. Creation takes an
 * EditGoodsSpecReqBean rather than a map, while the model lookup takes a map. Each Repository
 * reply type matches the argument of the View's matching success callback.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.EditGoodsSpecReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：新增商品规格  协议
 * <p>
 */
public interface AddGoodsSpecContract {
    interface Repository extends BaseModel {
        /**
         * Uses the same request bean as EditGoodsSpecContract.editGoodsSpec.
         */
        void addGoodsSpec(EditGoodsSpecReqBean req, RxObserver<ResultBean> rxObserver);

        void getGoodsModel(Map<String, Object> parameters, RxObserver<GoodsModelBean> rxObserver);
    }

    interface View extends BaseView {
        void addGoodsSpecSuccess(ResultBean data);

        void getGoodsModelSuccess(GoodsModelBean data);
    }

    interface Presenter extends BasePresenter {
        void addGoodsSpec(EditGoodsSpecReqBean req);

        void getGoodsModel(Map<String, Object> parameters);
    }
}
