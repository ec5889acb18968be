/*
 * Declares the goods search screen's requests: home_goods_search returns
 * CommodityClassificationBean, search_record returns SearchAllBean with its user and hot search
 * lists, and delSerach returns a UseBean. Repository methods take a params map plus an RxObserver,
 * while the Presenter takes only the map.
 */
package com.torvelio.ggdr.ui.home.contract;

import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * Function: 全部商品 搜索Contract
 */
public interface SearchAllGoodsContract {
    interface Repository extends BaseModel {
        void home_goods_search(Map<String, Object> params, RxObserver<CommodityClassificationBean> observer);

        void search_record(Map<String, Object> params, RxObserver<SearchAllBean> observer);

        void delSerach(Map<String, Object> params, RxObserver<UseBean> observer);
    }

    interface View extends BaseView {
        /**
         * This result type is shared with CommodityClassificationContract.getSearchItemsSuccess,
         * so both calls hand their views the same bean type.
         */
        void home_goods_searchSuccess(CommodityClassificationBean model);

        void search_recordSuccess(SearchAllBean model);

        void delSerachSuccess(UseBean model);
    }

    interface Presenter extends BasePresenter {
        void home_goods_search(Map<String, Object> params);

        void search_record(Map<String, Object> params);

        void delSerach(Map<String, Object> params);
    }
}
