/*
 * Declares the MVP roles for a product reviews screen with two independent loads: reviews as
 * CommodityReviewsBean and recommended items as RecommendItemlistBean. Each presenter call takes a
 * map, and the repository adds a typed RxObserver.
 */
package com.torvelio.ggdr.ui.business.contract;

import com.torvelio.ggdr.ui.business.bean.CommodityReviewsBean;
import com.torvelio.ggdr.ui.business.bean.RecommendItemlistBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface CommodityReviewsContract {
    interface Presenter extends BasePresenter{
        public void getCommodityEvaluation(Map<String, Object> map);
        public void getRecommendItemlist(Map<String, Object> map);
    }
    interface View extends BaseView{
        public void getCommodityEvaluationSuccess(CommodityReviewsBean bean);
        /**
         * This callback is named getRecommendItemlistSuc, unlike the Success suffix used
         * elsewhere, so implementers must match this exact name.
         */
        public void getRecommendItemlistSuc(RecommendItemlistBean bean);

    }
    interface Repository extends BaseModel{
        public void getCommodityEvaluation(Map<String, Object> map, RxObserver<CommodityReviewsBean> observer);
        public void getRecommendItemlist(Map<String, Object> map, RxObserver<RecommendItemlistBean> observer);
    }
}
