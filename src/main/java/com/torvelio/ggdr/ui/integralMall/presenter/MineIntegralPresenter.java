/*
 * Fetches the user's own integral data through a MineIntegralModel using the caller's parameter
 * map and gives the MineIntegralBean to getMineIntegralSuccess. The dialog is shown and the
 * Disposable registered on subscribe. It is dismissed after the view callback or before the error
 * message, and the call does nothing while isVMNotNull is false.
 */
package com.torvelio.ggdr.ui.integralMall.presenter;

import com.torvelio.ggdr.ui.integralMall.bean.MineIntegralBean;
import com.torvelio.ggdr.ui.integralMall.contract.MineIntegralContract;
import com.torvelio.ggdr.ui.integralMall.model.MineIntegralModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class MineIntegralPresenter extends SuperPresenter<MineIntegralContract.View, MineIntegralContract.Repository>
        implements MineIntegralContract.Presenter{

    public MineIntegralPresenter(MineIntegralContract.View view) {
        setVM(view, new MineIntegralModel());
    }

    /**
     * params is forwarded without checks, so an empty or null map reaches MineIntegralModel as is.
     */
    @Override
    public void getMineIntegral(Map<String, Object> params) {
        if(isVMNotNull()){
            mModel.getMineIntegral(params, new RxObserver<MineIntegralBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(MineIntegralBean bean) {
                    mView.getMineIntegralSuccess(bean);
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
