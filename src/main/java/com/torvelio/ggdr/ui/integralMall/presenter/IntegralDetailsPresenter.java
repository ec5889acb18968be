/*
 * Loads integral details for one view through an IntegralDetailsModel, passing the parameter map
 * as given. On subscribe the observer shows a dialog and registers its Disposable with
 * addRxManager. It then either hands the bean to getIntegralDetailsSuccess and dismisses the
 * dialog, or dismisses it and shows the error message on failure. Nothing runs when isVMNotNull is
 * false.
 */
package com.torvelio.ggdr.ui.integralMall.presenter;

import com.torvelio.ggdr.ui.integralMall.bean.IntegralDetailsBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralDetailsContract;
import com.torvelio.ggdr.ui.integralMall.model.IntegralDetailsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class IntegralDetailsPresenter extends SuperPresenter<IntegralDetailsContract.View, IntegralDetailsContract.Repository>
        implements IntegralDetailsContract.Presenter{

    public IntegralDetailsPresenter(IntegralDetailsContract.View view) {
        setVM(view, new IntegralDetailsModel());
    }

    @Override
    public void getIntegralDetails(Map<String, Object> params) {
        // The guard is checked once, before the request starts; the callbacks later call mView
        // without checking again.
        if(isVMNotNull()){
            mModel.getIntegralDetails(params, new RxObserver<IntegralDetailsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(IntegralDetailsBean bean) {
                    mView.getIntegralDetailsSuccess(bean);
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
}
