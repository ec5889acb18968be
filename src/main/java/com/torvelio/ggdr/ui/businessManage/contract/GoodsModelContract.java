/*
 * Contract for goods model management: getGoodsModel returns a GoodsModelBean and deleteGoodsModel
 * returns a ResultBean, both from a parameter map. The same getGoodsModel signature appears in
 * AddGoodsContract and AddGoodsSpecContract, so all three screens load models as the same bean
 * type.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.GoodsModelBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：商品模型管理 协议
 * <p>
 */
public interface GoodsModelContract {
    interface Repository extends BaseModel {
        void getGoodsModel(Map<String, Object> parameters, RxObserver<GoodsModelBean> rxObserver);

        void deleteGoodsModel(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {
        void getGoodsModelSuccess(GoodsModelBean data);

        void deleteGoodsModelSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {
        void getGoodsModel(Map<String, Object> parameters);

        void deleteGoodsModel(Map<String, Object> parameters);
    }
}
