/*
 * Defines the view, presenter and repository roles for the exchange-record screen. The presenter
 * takes request maps for loading records and confirming receipt. The repository delivers each
 * result to an RxObserver. The view is told of success through two callbacks.
 */
package com.torvelio.ggdr.ui.integralMall.contract;

import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.bean.ExchangeRecordBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface ExchangeRecordContract {

    interface View extends BaseView {

        void getExchangeRecordSuccess(ExchangeRecordBean exchangeRecordBean);

        /**
         * Receives the ResultBean produced by the affirmCollect request.
         */
        void affirmCollectSuccess(ResultBean resultBean);

    }

    interface Presenter extends BasePresenter {

        void getExchangeRecord(Map<String, Object> map);

        void affirmCollect(Map<String, Object> map);

    }

    interface Repository extends BaseModel {

        void getExchangeRecord(Map<String, Object> map, RxObserver<ExchangeRecordBean> observer);

        /**
         * The same request map and a ResultBean observer serve the receipt confirmation.
         */
        void affirmCollect(Map<String, Object> map, RxObserver<ResultBean> observer);

    }

}
