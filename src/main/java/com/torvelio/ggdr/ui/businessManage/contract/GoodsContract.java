/*
 * Contract for goods management. getGoods loads a GoodsBean, while deleteGoods and getGrounding
 * are actions answered with a ResultBean. All three take a parameter map, and each Presenter call
 * matches a Repository call without its observer.
 */
package com.torvelio.ggdr.ui.businessManage.contract;

import com.torvelio.ggdr.ui.businessManage.bean.GoodsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * name：商品管理 协议
 * <p>
 */
public interface GoodsContract {
    interface Repository extends BaseModel {

        void getGoods(Map<String, Object> parameters, RxObserver<GoodsBean> rxObserver);

        void deleteGoods(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);

        /**
         * Despite the get prefix, this call replies with a ResultBean, like deleteGoods, rather
         * than with a data bean.
         */
        void getGrounding(Map<String, Object> parameters, RxObserver<ResultBean> rxObserver);
    }

    interface View extends BaseView {

        void getGoodsSuccess(GoodsBean data);

        /**
         * Receives the ResultBean from Repository.deleteGoods.
         */
        void deleteGoodsuccess(ResultBean data);

        void getGroundingSuccess(ResultBean data);
    }

    interface Presenter extends BasePresenter {

        void getGoods(Map<String, Object> parameters);

        void deleteGoods(Map<String, Object> parameters);

        void getGrounding(Map<String, Object> parameters);
    }

}
