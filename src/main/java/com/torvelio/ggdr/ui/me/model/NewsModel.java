/*
 * Fetches order notices for the given parameters from Api's mApiService and passes the NewsBean,
 * after RxResult.handleResult(), to the caller's observer.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.me.bean.NewsBean;
import com.torvelio.ggdr.ui.me.contract.NewsContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class NewsModel implements NewsContract.Repository  {


    @Override
    public void getOrderNotice(Map<String, Object> params, RxObserver<NewsBean> observer) {
        Api.getInstance().mApiService.getOrderNotice(params).compose(RxResult.handleResult()).subscribe(observer);
    }

}
