/*
 * Declares the business search screen's three requests: a search that yields BusinessListBean,
 * search records that yield SearchAllBean, and delSerach, which yields a UseBean. Each Repository
 * method pairs a params map with an RxObserver of the same bean type that its View success
 * callback receives.
 */
package com.torvelio.ggdr.ui.home.contract;

import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

/**
 * Function: 全部商家 搜索Contract
 */
public interface SearchAllBusinessContract {
    interface Repository extends BaseModel {
        void home_business_search(Map<String, Object> params, RxObserver<BusinessListBean> observer);

        /**
         * search_record and delSerach have the same signatures as in SearchAllGoodsContract; only
         * the search call and its result bean differ.
         */
        void search_record(Map<String, Object> params, RxObserver<SearchAllBean> observer);

        void delSerach(Map<String, Object> params, RxObserver<UseBean> observer);
    }

    interface View extends BaseView {
        void home_business_searchSuccess(BusinessListBean model);

        void search_recordSuccess(SearchAllBean model);

        void delSerachSuccess(UseBean model);
    }

    interface Presenter extends BasePresenter {
        void home_business_search(Map<String, Object> params);

        void search_record(Map<String, Object> params);

        void delSerach(Map<String, Object> params);
    }
}
