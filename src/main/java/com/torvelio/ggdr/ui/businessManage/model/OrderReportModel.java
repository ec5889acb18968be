/*
 * Fetches the order report: the caller's map goes to the API service unchanged, the reply passes
 * through RxResult.handleResult(), and the TimeScreenBean reaches only the given observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.TimeScreenBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderReportContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 经营管理/订单报表
 *
 */

public class OrderReportModel implements OrderReportContract.Repository {

    @Override
    public void getOrderReport(Map<String, Object> maps, RxObserver<TimeScreenBean> baseObserver) {
        Api.getInstance().mApiService.getOrderReport(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
