/*
 * Fetches freight settings and submits freight changes through a FreightManageModel, passing
 * results to the FreightManageContract.View. getFreightInfo delivers a FreightInfoBean while
 * doFreight delivers a ResultBean. Both open the dialog and register the Disposable when the
 * observer subscribes, and close it again on either success or error.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.FreightInfoBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.FreightManageContract;
import com.torvelio.ggdr.ui.businessManage.model.FreightManageModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FreightManagePresenter extends SuperPresenter<FreightManageContract.View, FreightManageContract.Repository> implements FreightManageContract.Presenter {
    public FreightManagePresenter(FreightManageContract.View view) {
        setVM(view, new FreightManageModel());
    }


    @Override
    public void getFreightInfo(Map<String, Object> params) {
        // Unless isVMNotNull() returns true, the request is never made and getFreightInfoSuccess
        // is never called.
        if (isVMNotNull()) {
            mModel.getFreightInfo(params, new RxObserver<FreightInfoBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(FreightInfoBean bean) {
                    // The view callback runs first; the dialog is dismissed only after it returns.
                    mView.getFreightInfoSuccess(bean);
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

    @Override
    public void doFreight(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.doFreight(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    // Each doFreight call opens its own dialog and passes its own Disposable to
                    // addRxManager; nothing here cancels an earlier pending request.
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    mView.doFreightSuccess(bean);
                    dismissDialog();

                }

                @Override
                protected void _onError(String message) {
                    // Errors arrive as a message string from RxObserver; the dialog is closed
                    // before that string is shown.
                    dismissDialog();
                    showErrorMsg(message);

                }
            });
        }
    }
}
