/*
 * Defines the roles behind MineIntegralActivity. The presenter takes the key, page and page size
 * map, and the repository returns a MineIntegralBean through an RxObserver. The view receives that
 * bean in getMineIntegralSuccess.
 */
package com.torvelio.ggdr.ui.integralMall.contract;

import com.torvelio.ggdr.ui.integralMall.bean.MineIntegralBean;
import com.yang.base.mvp.BaseModel;
import com.yang.base.mvp.BasePresenter;
import com.yang.base.mvp.BaseView;
import com.yang.base.rx.RxObserver;

import java.util.Map;

public interface MineIntegralContract {

    interface View extends BaseView {

        void getMineIntegralSuccess(MineIntegralBean mineIntegralBean);

    }

    interface Presenter extends BasePresenter {

        void getMineIntegral(Map<String, Object> map);

    }

    interface Repository extends BaseModel {

        void getMineIntegral(Map<String, Object> map, RxObserver<MineIntegralBean> observer);

    }

}
