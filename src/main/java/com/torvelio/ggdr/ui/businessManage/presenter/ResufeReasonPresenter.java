/*
 * Submits a refusal reason. refuseReason forwards the caller's map unchanged to the
 * RefuseReasonModel bound by setVM and hands the returned ResultBean to the view through
 * refuseReasonSuccess. A loading dialog covers the request and is closed on both success and
 * error, with the error string shown after it closes.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.RefuseReasonContract;
import com.torvelio.ggdr.ui.businessManage.model.RefuseReasonModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ResufeReasonPresenter extends SuperPresenter<RefuseReasonContract.View, RefuseReasonContract.Repository>
        implements RefuseReasonContract.Presenter {

    public ResufeReasonPresenter(RefuseReasonContract.View view) {
        setVM(view, new RefuseReasonModel());
    }

    @Override
    public void refuseReason(Map<String, Object> map) {
        // The request is skipped entirely, with no dialog, when isVMNotNull() returns false.
        if (isVMNotNull())
            mModel.refuseReason(map, new RxObserver<ResultBean>(){
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean resultBean) {
                    mView.refuseReasonSuccess(resultBean);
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
