/*
 * Loads the logistics options by sending a parameter map to ChooseLogisticsModel, then passes the
 * resulting ChooseLogisticsBean to getChooseLogisticsSuccess.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ChooseLogisticsBean;
import com.torvelio.ggdr.ui.businessManage.contract.ChooseLogisticsContract;
import com.torvelio.ggdr.ui.businessManage.model.ChooseLogisticsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

//商家管理 选择物流
public class ChooseLogisticsPresenter extends SuperPresenter<ChooseLogisticsContract.View, ChooseLogisticsContract.Repository> implements ChooseLogisticsContract.Presenter {

    public ChooseLogisticsPresenter(ChooseLogisticsContract.View view) {
        setVM(view, new ChooseLogisticsModel());
    }

    /**
     * Skipped entirely when isVMNotNull() is false, so no dialog is shown and no callback reaches
     * the view.
     */
    @Override
    public void getChooseLogistics(Map<String, Object> params) {
        if (isVMNotNull()) mModel.getChooseLogistics(params, new RxObserver<ChooseLogisticsBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            // The view callback runs before dismissDialog; on error the order flips, dismissing
            // first and then calling showErrorMsg.
            @Override
            protected void _onNext(ChooseLogisticsBean chooseLogisticsBean) {
                mView.getChooseLogisticsSuccess(chooseLogisticsBean);
                dismissDialog();
            }

            @Override
            protected void _onError(String message) {
                dismissDialog();
                showErrorMsg(message);
            }
        });
    }
}
