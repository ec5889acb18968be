/*
 * Declares the three roles for the commodity classification screen: a Repository that runs each
 * request with a params map and reports through an RxObserver, a View that receives the result
 * bean, and a Presenter that takes only the params map.
 */
package com.torvelio.ggdr.ui.home.contract;

import com.torvelio.ggdr.ui.home.bean.ClassificationBean;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * Function: 商品分类Contract
 */
public interface CommodityClassificationContract {
    interface Repository extends BaseModel {
        void getItemCate(Map<String, Object> params, RxObserver<ClassificationBean> observer);

        /**
         * Results arrive as CommodityClassificationBean, the same type that SearchAllGoodsContract
         * uses for its goods search.
         */
        void getSearchItems(Map<String, Object> params, RxObserver<CommodityClassificationBean> observer);
    }

    interface View extends BaseView {
        void getItemCateSuccess(ClassificationBean model);

        void getSearchItemsSuccess(CommodityClassificationBean model);
    }

    interface Presenter extends BasePresenter {
        void getItemCate(Map<String, Object> params);

        void getSearchItems(Map<String, Object> params);
    }
}
