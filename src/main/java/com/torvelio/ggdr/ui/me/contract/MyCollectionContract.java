/*
 * Declares the roles for the collections screen. Business and goods collections load through
 * separate requests into separate beans, and a single delCollects request deletes an entry and
 * returns a UseBean. Each presenter request takes a parameter map, and its repository twin adds a
 * matching RxObserver.
 */
package com.torvelio.ggdr.ui.me.contract;

import com.torvelio.ggdr.ui.me.bean.MyCollectionBusinessBean;
import com.torvelio.ggdr.ui.me.bean.MyCollectionGoodsBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * 我的收藏
 */
public interface MyCollectionContract {
    interface View extends BaseView {
        void getBusinessCollectsSuccess(MyCollectionBusinessBean info);

        void getGoodsCollectsSuccess(MyCollectionGoodsBean info);

        void delCollectsSuccess(UseBean info);
    }

    interface Repository extends BaseModel {
        void getBusinessCollects(Map<String, Object> params, RxObserver<MyCollectionBusinessBean> requestCallBack);

        void getGoodsCollects(Map<String, Object> params, RxObserver<MyCollectionGoodsBean> requestCallBack);

        /**
         * There is one delete for both kinds of collection, so anything that distinguishes a
         * business entry from a goods entry has to travel in the parameter map.
         */
        void delCollects(Map<String, Object> params, RxObserver<UseBean> requestCallBack);
    }

    interface Presenter extends BasePresenter {
        void getBusinessCollects(Map<String, Object> params);

        void getGoodsCollects(Map<String, Object> params);

        void delCollects(Map<String, Object> params);
    }
}
