/*
 * Sends personal-data changes through PersonalDataModel's set call and reports the UseBean result
 * to the view. The request is made only when isVMNotNull() holds. The observer shows the loading
 * dialog and registers the Disposable when the request starts. It then either passes the result to
 * setSuccess and closes the dialog, or closes the dialog and shows the error message.
 */
package com.torvelio.ggdr.ui.me.presenter;

import com.torvelio.ggdr.ui.me.contract.PersonalDataContract;
import com.torvelio.ggdr.ui.me.model.PersonalDataModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PersonalDataPresenter extends SuperPresenter<PersonalDataContract.View,PersonalDataModel> implements PersonalDataContract.Presenter {

    public PersonalDataPresenter(PersonalDataContract.View view) {
        setVM(view,new PersonalDataModel());
    }

    @Override
    public void set(Map<String, Object> map) {
        if (isVMNotNull()) {
            // The whole parameter map is handed to the model as given; which fields change depends
            // entirely on what the caller puts in it.
            mModel.set(map, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean baseData) {
                    // Only a UseBean comes back, so the view has to refresh any displayed fields
                    // itself.
                    mView.setSuccess(baseData);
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
