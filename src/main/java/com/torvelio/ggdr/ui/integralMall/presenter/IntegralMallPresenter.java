/*
 * Requests the integral-mall listing from an IntegralMallModel with the caller's parameters and
 * passes the single IntegralMallBean to the view. A dialog is shown and the Disposable given to
 * addRxManager on subscribe. The dialog is dismissed after a result or before an error message,
 * and no request is made when isVMNotNull is false.
 */
package com.torvelio.ggdr.ui.integralMall.presenter;

import com.torvelio.ggdr.ui.integralMall.bean.IntegralMallBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralMallContract;
import com.torvelio.ggdr.ui.integralMall.model.IntegralMallModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class IntegralMallPresenter extends SuperPresenter<IntegralMallContract.View, IntegralMallContract.Repository>
        implements IntegralMallContract.Presenter{

    public IntegralMallPresenter(IntegralMallContract.View view) {
        setVM(view, new IntegralMallModel());
    }

    @Override
    public void getIntegralMall(Map<String, Object> params) {
        if(isVMNotNull()){
            mModel.getIntegralMall(params, new RxObserver<IntegralMallBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(IntegralMallBean bean) {
                    // getIntegralMallSuccess is called before dismissDialog, so the view handles
                    // the bean while the dialog is still shown.
                    mView.getIntegralMallSuccess(bean);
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
