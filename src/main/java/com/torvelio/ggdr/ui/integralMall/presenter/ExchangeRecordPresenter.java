/*
 * Drives the exchange-record screen by passing the caller's parameter map unchanged to an
 * ExchangeRecordModel, once to load records and once to confirm collection, and routing each
 * result to the matching view callback. Both requests share one sequence: on subscribe a dialog is
 * shown and the Disposable goes to addRxManager, on a result the view callback runs before the
 * dialog is dismissed, and on failure the dialog is dismissed before the message is shown. When
 * isVMNotNull returns false the request is skipped and the view hears nothing.
 */
package com.torvelio.ggdr.ui.integralMall.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.ExchangeRecordBean;
import com.torvelio.ggdr.ui.integralMall.contract.ExchangeRecordContract;
import com.torvelio.ggdr.ui.integralMall.model.ExchangeRecordModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ExchangeRecordPresenter extends SuperPresenter<ExchangeRecordContract.View, ExchangeRecordContract.Repository>
        implements ExchangeRecordContract.Presenter{

    /**
     * Each presenter creates its own ExchangeRecordModel and hands it to setVM together with the
     * view.
     */
    public ExchangeRecordPresenter(ExchangeRecordContract.View view) {
        setVM(view, new ExchangeRecordModel());
    }

    @Override
    public void getExchangeRecord(Map<String, Object> params) {
        if(isVMNotNull()){
            mModel.getExchangeRecord(params, new RxObserver<ExchangeRecordBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ExchangeRecordBean bean) {
                    mView.getExchangeRecordSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // Dismissing first means the error message is never shown beneath a still-open
                    // dialog.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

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
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }
}
