/*
 * Repository for the goods search screen: a goods search, plus the search-record and delete calls
 * that SearchAllBusinessModel also makes. Each forwards the params map to the Api service,
 * composes with RxResult.handleResult(), and subscribes the caller's observer.
 */
package com.torvelio.ggdr.ui.home.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.home.contract.SearchAllGoodsContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class SearchAllGoodsModel implements SearchAllGoodsContract.Repository {
    @Override
    public void home_goods_search(Map<String, Object> params, RxObserver<CommodityClassificationBean> http) {
        // The goods search reuses CommodityClassificationBean, the bean the classification
        // screen's getSearchItems returns, so a change to that bean affects both.
        Api.getInstance().mApiService.home_goods_search(params).compose(RxResult.handleResult()).subscribe(http);
    }

    @Override
    public void search_record(Map<String, Object> params, RxObserver<SearchAllBean> http) {
        Api.getInstance().mApiService.search_record(params).compose(RxResult.handleResult()).subscribe(http);
    }

    @Override
    public void delSerach(Map<String, Object> params, RxObserver<UseBean> http) {
        Api.getInstance().mApiService.delSerach(params).compose(RxResult.handleResult()).subscribe(http);
    }
}
