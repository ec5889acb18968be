/*
 * Lists goods reviews and posts a reply to one, each by sending the caller's map to the API
 * service, running the reply through RxResult.handleResult() and subscribing the caller's
 * observer.
 */
package com.torvelio.ggdr.ui.businessManage.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.EvaluateManageBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.EvaluateManageContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

/**
 * 商品评价
 */
public class EvaluateManageModel implements EvaluateManageContract.Repository {
    /**
     * 评价列表
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void getEvaluateData(Map<String, Object> maps, RxObserver<EvaluateManageBean> baseObserver) {
        Api.getInstance().mApiService.getEvaluateData(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }

    /**
     * 回复评论
     *
     * @param maps
     * @param baseObserver
     */
    @Override
    public void evaluate(Map<String, Object> maps, RxObserver<ResultBean> baseObserver) {
        // A reply answers only with a ResultBean and does not return the updated review, so fresh
        // review data needs another getEvaluateData call.
        Api.getInstance().mApiService.evaluate(maps).compose(RxResult.handleResult()).subscribe(baseObserver);
    }
}
