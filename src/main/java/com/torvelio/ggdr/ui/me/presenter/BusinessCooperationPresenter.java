/*
 * Issues three requests to a BusinessCooperationModel: getBusiness, which yields a BeanNull; a
 * goods class lookup; and a city lookup. Each shows a dialog and registers its Disposable on
 * subscribe. On success the bean goes to the matching view method before the dialog closes. On
 * error the dialog closes and the message is shown. Every method does nothing when isVMNotNull
 * returns false.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.BeanNull;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsClassBean;
import com.torvelio.ggdr.ui.me.bean.CitysBean;
import com.torvelio.ggdr.ui.me.contract.BusinessCooperationContract;
import com.torvelio.ggdr.ui.me.model.BusinessCooperationModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BusinessCooperationPresenter extends SuperPresenter<BusinessCooperationContract.View, BusinessCooperationModel> implements BusinessCooperationContract.Presenter {

    public BusinessCooperationPresenter(BusinessCooperationContract.View view) {
        setVM(view, new BusinessCooperationModel());
    }

    @Override
    public void getBusiness(Map<String, Object> params) {
        if (isVMNotNull()) {
            // getBusiness reports a BeanNull, so the view's getBusinessSuccess receives whatever
            // that type carries, with no processing here.
            mModel.getBusiness(params, new RxObserver<BeanNull>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(BeanNull bn) {
                    mView.getBusinessSuccess(bn);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });

        }
    }

    /**
     * Despite its name, this method starts the goods class request. Its result reaches the view
     * through the view method of the same name.
     */
    @Override
    public void getGoodsClassSuccess(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getGoodsClass(params, new RxObserver<GoodsClassBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(GoodsClassBean goodsClassBean) {
                    mView.getGoodsClassSuccess(goodsClassBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }


    @Override
    public void getmCitys(Map<String, Object> params) {
        if (isVMNotNull()) {
            // The city data comes back as a CitysBean and is delivered to getmCitysSuc, not to a
            // method named after getmCitys.
            mModel.getmCitys(params, new RxObserver<CitysBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(CitysBean citysBean) {
                    mView.getmCitysSuc(citysBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }

}
