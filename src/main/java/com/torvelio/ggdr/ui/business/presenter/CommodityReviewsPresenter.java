/*
 * Loads product evaluations and a recommended item list through CommodityReviewsModel and hands
 * each result bean to the CommodityReviewsContract.View. Both methods use the same flow. Nothing
 * happens when isVMNotNull is false. Otherwise the dialog is shown and the Disposable passed to
 * addRxManager on subscribe. Success delivers the bean and then dismisses the dialog, while an
 * error dismisses first and then shows the message.
 */
package com.torvelio.ggdr.ui.business.presenter;

import com.torvelio.ggdr.ui.business.bean.CommodityReviewsBean;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.torvelio.ggdr.ui.business.contract.CommodityReviewsContract;
import com.torvelio.ggdr.ui.business.model.CommodityReviewsModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class CommodityReviewsPresenter extends SuperPresenter<CommodityReviewsContract.View, CommodityReviewsModel> implements CommodityReviewsContract.Presenter {

    public CommodityReviewsPresenter(CommodityReviewsContract.View view) {
        setVM(view, new CommodityReviewsModel());
    }

    @Override
    public void getCommodityEvaluation(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getCommodityEvaluation(params, new RxObserver<CommodityReviewsBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(CommodityReviewsBean commodityReviewsBean) {
                    mView.getCommodityEvaluationSuccess(commodityReviewsBean);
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
    public void getRecommendItemlist(Map<String, Object> params) {
        if (isVMNotNull()) {
            mModel.getRecommendItemlist(params, new RxObserver<RecommendItemlistBean>() {
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }
                @Override
                protected void _onNext(RecommendItemlistBean recommendItemlistBean) {
                    mView.getRecommendItemlistSuc(recommendItemlistBean);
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
