/*
 * Fetches data for the fill-order screen with getFillOrder and submits it with fillOrder, both
 * forwarding the parameter map untouched to a FillOrderModel and delivering one bean to the view.
 * The two requests run the same way: showDialog and addRxManager on subscribe, the view's success
 * callback followed by dismissDialog on a result, and dismissDialog followed by showErrorMsg on
 * failure. Calls made while isVMNotNull is false do nothing.
 */
package com.torvelio.ggdr.ui.integralMall.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.FillOrderBean;
import com.torvelio.ggdr.ui.integralMall.contract.FillOrderContract;
import com.torvelio.ggdr.ui.integralMall.model.FillOrderModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class FillOrderPresenter extends SuperPresenter<FillOrderContract.View, FillOrderContract.Repository>
        implements FillOrderContract.Presenter{

    public FillOrderPresenter(FillOrderContract.View view) {
        setVM(view, new FillOrderModel());
    }

    @Override
    public void getFillOrder(Map<String, Object> params) {
        if(isVMNotNull()){
            mModel.getFillOrder(params, new RxObserver<FillOrderBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(FillOrderBean bean) {
                    // The view callback runs while the dialog is still up; the dialog closes only
                    // after the callback returns.
                    mView.getFillOrderSuccess(bean);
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
    public void fillOrder(Map<String, Object> params) {
        if(isVMNotNull()){
            mModel.fillOrder(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    mView.fillOrderSuccess(bean);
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
