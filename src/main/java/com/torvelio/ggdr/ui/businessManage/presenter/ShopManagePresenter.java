/*
 * Reads and saves a shop's data for a shop-management screen through the ShopManageModel bound in
 * the constructor. getShopData delivers a ShopDataBean to the view and saveShopData delivers a
 * ResultBean. Both forward the caller's map unchanged and share the same dialog handling: a
 * loading dialog opens on subscribe and closes on success or error. The two methods share no state
 * beyond mView and mModel and need no call order.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.bean.ShopDataBean;
import com.torvelio.ggdr.ui.businessManage.contract.ShopManageContract;
import com.torvelio.ggdr.ui.businessManage.model.ShopManageModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ShopManagePresenter extends SuperPresenter<ShopManageContract.View, ShopManageContract.Repository>
        implements ShopManageContract.Presenter {

    public ShopManagePresenter(ShopManageContract.View view) {
        setVM(view, new ShopManageModel());
    }

    @Override
    public void saveShopData(Map<String, Object> map) {
        // Skipped with no dialog or callback when isVMNotNull() returns false; the same guard
        // applies to getShopData.
        if (isVMNotNull())
            mModel.saveShopData(map, new RxObserver<ResultBean>(){
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ResultBean resultBean) {
                    mView.saveShopDataSuccess(resultBean);
                    dismissDialog();
                }

                @Override
                protected void _onError(String s) {
                    // Closing the dialog first keeps a failed save from leaving it open; the error
                    // text is shown afterwards.
                    dismissDialog();
                    showErrorMsg(s);
                }
            });
    }

    @Override
    public void getShopData(Map<String, Object> map) {
        if (isVMNotNull())
            mModel.getShopData(map, new RxObserver<ShopDataBean>(){
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ShopDataBean shopDataBean) {
                    mView.getShopDataSuccess(shopDataBean);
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
