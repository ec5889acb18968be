/*
 * Loads a product report. getProductReport forwards the caller's map to the ProductReportModel
 * created in the constructor, then either returns the ProductReportBean to the view through
 * getProductReportSuccess or shows the error string if the request fails. The subscription's
 * Disposable goes to addRxManager right after the loading dialog opens.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.ProductReportBean;
import com.torvelio.ggdr.ui.businessManage.contract.ProductReportContract;
import com.torvelio.ggdr.ui.businessManage.model.ProductReportModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class ProductReportPresenter extends SuperPresenter<ProductReportContract.View, ProductReportContract.Repository>
        implements ProductReportContract.Presenter {

    public ProductReportPresenter(ProductReportContract.View view) {
        setVM(view, new ProductReportModel());
    }

    @Override
    public void getProductReport(Map<String, Object> map) {
        if (isVMNotNull())
            mModel.getProductReport(map, new RxObserver<ProductReportBean>(){
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(ProductReportBean productReportBean) {
                    // The view handles the report before dismissDialog runs, so the dialog stays
                    // up while the result is applied.
                    mView.getProductReportSuccess(productReportBean);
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
