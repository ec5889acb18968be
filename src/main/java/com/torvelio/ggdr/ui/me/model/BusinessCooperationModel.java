/*
 * Backs the business-cooperation form: it submits the application and loads goods classes and
 * cities for the form. Each call sends the caller's map to the API service, composes
 * RxResult.handleResult and subscribes the given observer, which gets the result or error.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.me.bean.CitysBean;
import com.torvelio.ggdr.ui.me.contract.BusinessCooperationContract;
import com.yang.base.rx.RxObserver;
import com.yang.base.rx.RxResult;

import java.util.Map;

public class BusinessCooperationModel implements BusinessCooperationContract.Repository {
    @Override
    public void getBusiness(Map<String, Object> map, RxObserver<BeanNull> observer) {
        // Despite its name, getBusiness submits the application through addBusinessCooperation and
        // expects a BeanNull result.
        Api.getInstance().mApiService.addBusinessCooperation(map)
                .compose(RxResult.<BeanNull>handleResult())
                .subscribe(observer);
    }

    @Override
    public void getGoodsClass(Map<String, Object> map, RxObserver<GoodsClassBean> observer) {
        Api.getInstance().mApiService.getGoodsClass(map)
                .compose(RxResult.<GoodsClassBean>handleResult())
                .subscribe(observer);
    }

    @Override
    public void getmCitys(Map<String, Object> map, RxObserver<CitysBean> observer) {
        // Cities are loaded through the getmCitys request into a CitysBean.
        Api.getInstance().mApiService.getmCitys(map)
                .compose(RxResult.<CitysBean>handleResult())
                .subscribe(observer);
    }
}
