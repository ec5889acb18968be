/*
 * Fetches an order report for a report screen. getOrderReport passes the caller's map unchanged to
 * the OrderReportModel bound in the constructor, then either reports a TimeScreenBean to the view
 * on success or shows the error text on failure. A loading dialog opens on subscribe and is
 * dismissed on both outcomes.
 */
package com.torvelio.ggdr.ui.businessManage.presenter;

import com.torvelio.ggdr.ui.businessManage.bean.TimeScreenBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderReportContract;
import com.torvelio.ggdr.ui.businessManage.model.OrderReportModel;
import com.yang.base.mvp.SuperPresenter;
import com.yang.base.rx.RxObserver;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class OrderReportPresenter extends SuperPresenter<OrderReportContract.View, OrderReportContract.Repository>
        implements OrderReportContract.Presenter {
    public OrderReportPresenter(OrderReportContract.View view) {
        setVM(view, new OrderReportModel());
    }

    @Override
    public void getOrderReport(Map<String, Object> map) {
        // When isVMNotNull() is false, no request is made and the view hears nothing.
        if (isVMNotNull())
            mModel.getOrderReport(map, new RxObserver<TimeScreenBean>(){
                @Override
                protected void _onSubscribe(Disposable d) {
                    showDialog();
                    addRxManager(d);
                }

                @Override
                protected void _onNext(TimeScreenBean timeScreenBean) {
                    mView.getOrderReportSuccess(timeScreenBean);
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
