/*
 * Reads and edits receiving addresses through ReceivingAddressModel, using one request for each
 * direction. getAddress returns a ReceivingAddressBean to getAddressSuccess, and setAddress
 * returns an EditAddressBean to setAddressSuccess. Both run only when isVMNotNull() holds. Both
 * open the loading dialog and register the Disposable on subscribe, and close the dialog on either
 * outcome, showing the message on error. The constructor binds the view and model, and both
 * requests share them.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.bean.EditAddressBean;
import com.torvelio.ggdr.ui.me.bean.ReceivingAddressBean;
import com.torvelio.ggdr.ui.me.contract.ReceivingAddressContract;
import com.torvelio.ggdr.ui.me.model.ReceivingAddressModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ReceivingAddressPresenter extends SuperPresenter<ReceivingAddressContract.View, ReceivingAddressModel>
        implements ReceivingAddressContract.Presenter {

    public ReceivingAddressPresenter(ReceivingAddressContract.View view) {
        setVM(view, new ReceivingAddressModel());
    }

    @Override
    public void getAddress(Map<String, Object> map) {
        if (isVMNotNull()) {
            // A read gives back the full address bean, which the view receives before the dialog
            // is closed.
            mModel.getAddress(map, new RxObserver<ReceivingAddressBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ReceivingAddressBean baseData) {
                    mView.getAddressSuccess(baseData);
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
    public void setAddress(Map<String, Object> params) {
        if (isVMNotNull()) {
            // An edit is sent with the caller's params map, which is not checked here. The view
            // must re-query through getAddress if it needs the updated list, because this
            // presenter does not chain the two calls.
            mModel.setAddress(params, new RxObserver<EditAddressBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(EditAddressBean baseData) {
                    mView.setAddressSuccess(baseData);
                    dismissDialog();
                }

                @Override
                protected void _onError(String message) {
                    // As in getAddress, the dialog is closed before the error text is shown.
                    dismissDialog();
                    showErrorMsg(message);
                }
            });
        }
    }


}
