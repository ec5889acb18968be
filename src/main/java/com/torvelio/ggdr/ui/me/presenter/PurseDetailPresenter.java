/*
 * Fetches balance details through PurseDetailModel and passes the PurseDetailsBean to the view.
 * The request runs only when isVMNotNull() holds. On subscribe the observer shows the loading
 * dialog and registers the Disposable. On success it calls getBanlanceDetailsSuccess and then
 * closes the dialog; on error it closes the dialog and shows the message.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.PurseDetailsBean;
import com.torvelio.ggdr.ui.me.contract.PurseDetailContract;
import com.torvelio.ggdr.ui.me.model.PurseDetailModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PurseDetailPresenter extends SuperPresenter<PurseDetailContract.View, PurseDetailModel> implements PurseDetailContract.Presenter {

    public PurseDetailPresenter(PurseDetailContract.View view) {
        setVM(view,new PurseDetailModel());
    }

    @Override
    public void getBanlanceDetails(Map<String, Object> map) {
        if(isVMNotNull()){
            // The parameter map is forwarded unchanged, so any paging or filter values must
            // already be in it when the caller passes it.
            mModel.getBanlanceDetails(map, new RxObserver<PurseDetailsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(PurseDetailsBean baseData) {
                    mView.getBanlanceDetailsSuccess(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // Dismissing before showErrorMsg means a failed request never leaves the
                    // loading dialog up.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }
}
