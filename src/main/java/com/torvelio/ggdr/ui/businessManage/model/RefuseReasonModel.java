/*
 * Sends a refund refusal: the caller's map goes unchanged to the API service, the reply passes
 * through RxResult.handleResult(), and a ResultBean reaches the caller only through the given
 * observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.RefuseReasonContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 拒绝退款理由
 */
public class RefuseReasonModel implements RefuseReasonContract.Repository {
    /**
     * 拒绝退款
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void refuseReason(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        Api.getInstance().mApiService.refuseReason(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
