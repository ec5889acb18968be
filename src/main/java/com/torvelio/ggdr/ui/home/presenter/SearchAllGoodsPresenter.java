/*
 * Drives the goods search screen with three requests through SearchAllGoodsModel: a goods search
 * returning CommodityClassificationBean, loading search records, and deleting search entries. Each
 * method sends its request only when isVMNotNull() holds, and at subscription it shows the loading
 * dialog and passes on the Disposable. It delivers data to the matching View callback before
 * closing the dialog, and on failure closes the dialog and then calls showErrorMsg. The record and
 * delete methods match those in SearchAllBusinessPresenter but report to a different View.
 */
package com.torvelio.ggdr.ui.home.presenter;

import com.torvelio.ggdr.ui.home.bean.CommodityClassificationBean;
import com.torvelio.ggdr.ui.home.bean.SearchAllBean;
import com.torvelio.ggdr.ui.home.contract.SearchAllGoodsContract;
import com.torvelio.ggdr.ui.home.model.SearchAllGoodsModel;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class SearchAllGoodsPresenter extends SuperPresenter<SearchAllGoodsContract.View, SearchAllGoodsModel> implements SearchAllGoodsContract.Presenter {
    public SearchAllGoodsPresenter(SearchAllGoodsContract.View vm) {
        setVM(vm, new SearchAllGoodsModel());
    }

    @Override
    public void home_goods_search(Map<String, Object> params) {
        // When isVMNotNull() is false the whole call is skipped: no request, no dialog, no
        // callback.
        if (isVMNotNull()) {
            mModel.home_goods_search(params, new RxObserver<CommodityClassificationBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    // The Disposable is passed on so the request can be cancelled from outside
                    // this observer.
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(CommodityClassificationBean data) {
                    mView.home_goods_searchSuccess(data);
                    dismissDialog();
                }

                @Override
                protected void _onError(String error) {
                    dismissDialog();
                    showErrorMsg(error);
                }
            });
        }
    }

    @Override
    public void search_record(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.search_record(params, new RxObserver<SearchAllBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(SearchAllBean data) {
                    // Search records come back as SearchAllBean, the same type the business search
                    // screen receives.
                    mView.search_recordSuccess(data);
                    dismissDialog();
                }

                @Override
                protected void _onError(String error) {
                    dismissDialog();
                    showErrorMsg(error);
                }
            });
        }
    }

    @Override
    public void delSerach(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.delSerach(params, new RxObserver<UseBean>() {
                @Override
                protected void _onSubscribe(Disposable disposable) {
                    showDialog();
                    addRxManager(disposable);
                }

                @Override
                protected void _onNext(UseBean data) {
                    // After a delete only delSerachSuccess is called; nothing here reloads the
                    // records.
                    mView.delSerachSuccess(data);
                    dismissDialog();
                }

                @Override
                protected void _onError(String error) {
                    // Without this, the dialog opened at subscription would stay up after a failed
                    // delete.
                    dismissDialog();
                    showErrorMsg(error);
                }
            });
        }
    }
}
