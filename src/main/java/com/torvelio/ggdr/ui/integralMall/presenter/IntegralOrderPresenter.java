/*
 * Serves the integral-order screen with two requests that forward the parameter map unchanged to
 * an IntegralOrderModel: getIntegralOrder loads an IntegralOrderBean and affirmCollect returns a
 * ResultBean. Each request shows a dialog and passes its Disposable to addRxManager on subscribe.
 * On a result it calls the view's success method and then dismisses the dialog; on failure it
 * dismisses the dialog and then shows the message. Both requests are skipped while isVMNotNull is
 * false.
 */
package com.torvelio.ggdr.ui.integralMall.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.IntegralOrderBean;
import com.torvelio.ggdr.ui.integralMall.contract.IntegralOrderContract;
import com.torvelio.ggdr.ui.integralMall.model.IntegralOrderModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class IntegralOrderPresenter extends SuperPresenter<IntegralOrderContract.View, IntegralOrderContract.Repository>
        implements IntegralOrderContract.Presenter{

    public IntegralOrderPresenter(IntegralOrderContract.View view) {
        setVM(view, new IntegralOrderModel());
    }

    @Override
    public void getIntegralOrder(Map<String, Object> params) {
        if(isVMNotNull()){
            mModel.getIntegralOrder(params, new RxObserver<IntegralOrderBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(IntegralOrderBean bean) {
                    mView.getIntegralOrderSuccess(bean);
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

    /**
     * This follows the same signature and flow as ExchangeRecordPresenter.affirmCollect, but the
     * ResultBean goes to this presenter's own view and model.
     */
    @Override
    public void affirmCollect(Map<String, Object> params) {
        if(isVMNotNull()){
            mModel.affirmCollect(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    mView.affirmCollectSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // The dialog is closed before showErrorMsg, matching the order used in every
                    // other error path here.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }
}
