/*
 * Submits an edited address to the model and reports the result to the view. The single
 * asynchronous call is wrapped in a loading dialog that opens on subscription and closes on either
 * success or error.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.contract.EditAddressContract;
import com.torvelio.ggdr.ui.me.model.EditAddressModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class EditAddressPresenter extends SuperPresenter<EditAddressContract.View, EditAddressModel> implements EditAddressContract.Presenter {

    public EditAddressPresenter(EditAddressContract.View view) {
        // Binds the view and a new EditAddressModel; the mView and mModel used below come from
        // this call.
        setVM(view, new EditAddressModel());
    }

    @Override
    public void setAddress(Map<String, Object> map) {
        // When this guard fails, the request is dropped without any callback to the view.
        if (isVMNotNull()) {
            mModel.setAddress(map, new RxObserver<EditAddressBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(EditAddressBean editAddressBean) {
                    mView.setAddressSuccess(editAddressBean);

                    dismissDialog();
                }

                @Override
                protected void _onError(String msg) {
                    dismissDialog();
                    showErrorMsg(msg);
                }
            });
        }
    }
}
