/*
 * Loads evaluation data and submits an evaluation through an EvaluateManageModel, routing each
 * response to the EvaluateManageContract.View. getEvaluate and evaluate share one pattern. The
 * request map goes to the model unchanged. On subscribe the dialog opens and the Disposable is
 * handed to addRxManager, and the dialog closes on both success and error.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.EvaluateManageBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.EvaluateManageContract;
import com.torvelio.ggdr.ui.businessManage.model.EvaluateManageModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class EvaluateManagePresenter extends SuperPresenter<EvaluateManageContract.View, EvaluateManageContract.Repository> implements EvaluateManageContract.Presenter {
    public EvaluateManagePresenter(EvaluateManageContract.View view) {
        setVM(view, new EvaluateManageModel());
    }

    @Override
    public void getEvaluate(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getEvaluateData(params, new RxObserver<EvaluateManageBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    // The subscription is registered with addRxManager as soon as it starts,
                    // before any result arrives.
                    addRxManager(d);
                }

                @Override
                protected void _onNext(EvaluateManageBean bean) {
                    mView.getEvaluateSuccess(bean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // On failure the dialog is closed first, and then the message string from
                    // RxObserver is shown through showErrorMsg.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }

    @Override
    public void evaluate(Map<String, Object> params) {
        // Skipped entirely when isVMNotNull() is false: no dialog opens and evaluateSuccess is not
        // called.
        if (isVMNotNull()) {
            mModel.evaluate(params, new RxObserver<ResultBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean bean) {
                    mView.evaluateSuccess(bean);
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
