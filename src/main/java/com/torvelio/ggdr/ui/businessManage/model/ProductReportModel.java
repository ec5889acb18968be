/*
 * Fetches the product report: the caller's map goes to the API service unchanged, the reply passes
 * through RxResult.handleResult(), and the ProductReportBean reaches only the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ProductReportBean;
import com.torvelio.ggdr.ui.businessManage.contract.ProductReportContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 经营管理/商品报表
 *
 */

public class ProductReportModel implements ProductReportContract.Repository {

    @Override
    public void getProductReport(Map<String, Object> maps, RxObserver<ProductReportBean> baseObserver) {
        Api.getInstance().mApiService.getProductReport(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
