/*
 * Drives the shopping cart screen. Each method forwards its parameter map to ShoppingCartModel and
 * turns the observer callbacks into calls on the view. Loading and deleting show a dialog while
 * the request runs, register the Disposable with addRxManager, and close the dialog on success or
 * error. addShopingCartNums registers the Disposable but shows no dialog. Every method does
 * nothing unless isVMNotNull() holds.
 */
package com.torvelio.ggdr.ui.shoppingcart.presenter;

import com.torvelio.ggdr.ui.shoppingcart.bean.ShopingCarBean;
import com.torvelio.ggdr.ui.shoppingcart.contract.ShoppingCartContract;
import com.torvelio.ggdr.ui.shoppingcart.model.ShoppingCartModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ShoppingCartPresenter extends SuperPresenter<ShoppingCartContract.View, ShoppingCartModel> implements ShoppingCartContract.Presenter {

    /**
     * The presenter builds its own ShoppingCartModel, so callers supply only the view.
     */
    public ShoppingCartPresenter(ShoppingCartContract.View view) {
        setVM(view, new ShoppingCartModel());
    }

    @Override
    public void getShopingCart(Map<String,Object> params) {
        if (isVMNotNull()) {
            mModel.getShopingCart(params,new RxObserver<ShopingCarBean>() {
            @Override
            protected void _onSubscribe(Disposable d) {
                showDialog();
                addRxManager(d);
            }

            @Override
            protected void _onNext(ShopingCarBean bean) {
                // The view receives the cart bean before the dialog is dismissed; on error the
                // dialog closes first and then the message shows.
                mView.getShopingCartSuccess(bean);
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

    @Override
    public void delShopingCart(Map<String,Object> params) {
        if (isVMNotNull()) {
            mModel.delShopingCart(params,new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean bean) {
                    mView.delShopingCartSuccess(bean);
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

    @Override
    public void addShopingCartNums(Map<String,Object> params) {
        if (isVMNotNull()) {
            // There is no showDialog or dismissDialog in this flow, so no dialog appears around a
            // count change; besides success, only an error reaches the user.
            mModel.addShopingCartNums(params,new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    addRxManager(d);
                }

                @Override
                protected void _onNext(UseBean bean) {
                    // The id is read back from the same params map when the response arrives, so
                    // the map must still hold it then. It must be a String or the cast throws
                    // ClassCastException, and a missing key passes null to the view.
                    mView.addShopingCartNumsSuccess(bean, (String) params.get("id"));
                }

                @Override
                protected void _onError(String msg) {
                    showErrorMsg(msg);
                }
            });
        }
    }

}
