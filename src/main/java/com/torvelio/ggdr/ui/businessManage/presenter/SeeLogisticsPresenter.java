/*
 * Loads logistics data for a logistics screen. getSeeLogistics sends the caller's map to the
 * SeeLogisticsModel created in the constructor, then either passes the resulting SeeLogisticsBean
 * to the view or shows the error text. A loading dialog is shown when the subscription starts and
 * is dismissed on either outcome.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.SeeLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.contract.SeeLogisticsContract;
import com.torvelio.ggdr.ui.businessManage.model.SeeLogisticsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SeeLogisticsPresenter extends SuperPresenter<SeeLogisticsContract.View, SeeLogisticsContract.Repository>
        implements SeeLogisticsContract.Presenter {
    public SeeLogisticsPresenter(SeeLogisticsContract.View view) {
        setVM(view, new SeeLogisticsModel());
    }

    @Override
    public void getSeeLogistics(Map<String, Object> map) {
        if (isVMNotNull())
            mModel.getSeeLogistics(map, new RxObserver<SeeLogisticsBean>(){
                @Override
                protected void _onSubscribe(Disposable d) {
                    // showDialog runs before the Disposable is handed to addRxManager, so the
                    // dialog appears as soon as the request is subscribed.
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(SeeLogisticsBean seeLogisticsBean) {
                    mView.getSeeLogisticsSuccess(seeLogisticsBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String s) {
                    dismissDialog();
                    showErrorMsg(s);
                }
            });
    }
}
