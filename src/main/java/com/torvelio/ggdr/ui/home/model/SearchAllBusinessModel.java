/*
 * Repository for the business search screen with three requests on the shared Api service: the
 * search itself, search records, and deleting search entries. Each forwards the params map
 * unchanged, composes with RxResult.handleResult(), and subscribes the caller's observer, which
 * starts the request.
 */
package com.torvelio.ggdr.ui.home.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.bean.BusinessListBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.home.contract.SearchAllBusinessContract;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class SearchAllBusinessModel implements SearchAllBusinessContract.Repository {
    @Override
    public void home_business_search(Map<String, Object> params, RxObserver<BusinessListBean> http) {
        Api.getInstance().mApiService.home_business_search(params).compose(RxResult.handleResult()).subscribe(http);
    }

    @Override
    public void search_record(Map<String, Object> params, RxObserver<SearchAllBean> http) {
        // Uses the same endpoint as SearchAllGoodsModel.search_record, so changing it affects both
        // search screens.
        Api.getInstance().mApiService.search_record(params).compose(RxResult.handleResult()).subscribe(http);
    }

    @Override
    public void delSerach(Map<String, Object> params, RxObserver<UseBean> http) {
        Api.getInstance().mApiService.delSerach(params).compose(RxResult.handleResult()).subscribe(http);
    }
}
