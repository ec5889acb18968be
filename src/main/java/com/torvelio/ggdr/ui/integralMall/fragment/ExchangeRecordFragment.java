/*
 * Shows one paged list of points-mall exchange orders, filtered by the status string passed to
 * newInstance, and lets the user open details, view logistics or confirm receipt. initView reads
 * the status and builds the adapter. requestData sends key, page, status and page size through the
 * presenter, and the presenter's callbacks getExchangeRecordSuccess and showErrorMsg fill the list
 * or end the load. Confirming receipt calls the presenter's affirmCollect and then refreshes on
 * success; an IntegralOrderEvent from the bus also refreshes. isAffirmCollect records which of the
 * two requests was started last, so an error closes the list load only when a list request failed.
 */
package com.torvelio.ggdr.ui.integralMall.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.IntegralOrderEvent;
import com.torvelio.ggdr.ui.businessManage.activity.SeeLogisticsActivity;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.integralMall.activity.IntegralOrderDetailsActivity;
import com.torvelio.ggdr.ui.integralMall.bean.ExchangeRecordBean;
import com.torvelio.ggdr.ui.integralMall.contract.ExchangeRecordContract;
import com.torvelio.ggdr.ui.integralMall.presenter.ExchangeRecordPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.widget.CommonDialog;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:兑换记录fragment
 */
@BindEventBus
public class ExchangeRecordFragment extends BaseFragmentRefresh<ExchangeRecordContract.Presenter, RecyclerView>
        implements ExchangeRecordContract.View {

    /**
     * Argument key for the status filter. The four constants below are the values sent as the
     * status field, and the rows test the same 0, 1 and 2 strings against their own status.
     */
    public static final String KEY_TYPE = "keyType";
    public static final String KEY_DELIVERY = "0";
    public static final String KEY_COLLECT = "1";
    public static final String KEY_FINISH = "2";
    public static final String KEY_ALL = "3";
    /**
     * Status filter read from the arguments; it stays null when no arguments were set and is then
     * put into the request map as null.
     */
    private String type;

    private CommonAdapter<ExchangeRecordBean.ListBean> mAdapter;

    @Override
    public ExchangeRecordContract.Presenter initPresenter() {
        return new ExchangeRecordPresenter(this);
    }


    @Override
    public void initView() {
        // Sets the picture and text shown for an empty list before the adapter is attached.
        super.setEmptyLayoutImgText(R.mipmap.order_icon_no, "还没有兑换，快去逛逛吧~");
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString(KEY_TYPE);
        }

        // Built after type is read; initAdapter uses mRefreshView, so that view has to exist by
        // this point.
        initAdapter();
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<ExchangeRecordBean.ListBean>(mContext, R.layout.cell_exchange_record) {

            @Override
            protected void convert(ViewHolder holder, final ExchangeRecordBean.ListBean item, int position) {
                GlideUtil.loadImg(getActivity(), item.getMain_pic(), (ImageView) holder.getView(R.id.roundImage));
                holder.setText(R.id.txt_order_number, "订单编号："+ item.getDingdan());
                // The row's status picks the label and the details button text, and decides
                // whether the confirm-receipt button shows; only status 1 shows it.
                if ("0".equals(item.getStatus())) {
                    //"0"待发货
                    holder.setText(R.id.txt_order_type, "待发货");
                    holder.setText(R.id.txt_details, "查看详情");
                    holder.setVisible(R.id.txt_affirm, false);
                } else if ("1".equals(item.getStatus())) {
                    //"1"待收货
                    holder.setText(R.id.txt_details, "查看物流");
                    holder.setText(R.id.txt_order_type, "待收货");
                    holder.setVisible(R.id.txt_affirm, true);
                } else if ("2".equals(item.getStatus())) {
                    //"2"已完成
                    holder.setText(R.id.txt_details, "查看详情");
                    holder.setText(R.id.txt_order_type, "已完成");
                    holder.setVisible(R.id.txt_affirm, false);
                }
                // Rebound on every bind and captures this row's item: status 0 or 2 opens order
                // details, and any other status opens logistics with 2 as the third argument.
                holder.setOnClickListener(R.id.txt_details, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int position) {
                        if ("0".equals(item.getStatus()) || "2".equals(item.getStatus())) {
                            //"0"待发货 / "2"已完成
                            IntegralOrderDetailsActivity.show(mContext, mAdapter.getDataByPosition(position).getOrder_id());
                        } else {
                            //"1"待收货
                            SeeLogisticsActivity.show(getContext(), item.getOrder_id(),"2");
                        }
                    }
                });


                // Count and total both print the item's number and integral fields as given; for
                // example, number 3 and integral 150 show X 3 and 共3件商品 合计:150积分.
                holder.setText(R.id.txt_count, "X " + item.getNumber());
                holder.setText(R.id.txt_total_content, "共" + item.getNumber() + "件商品 合计:" + item.getIntegral() + "积分 ");
                holder.setText(R.id.txt_name, item.getTitle());
                holder.setText(R.id.txt_integral, item.getIntegral() + "积分");

                holder.setOnClickListener(R.id.txt_affirm, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int position) {
                        new CommonDialog(mContext, "你确定收货吗？", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // Marks the request now being started as a confirm, so an
                                    // error for it in showErrorMsg only shows a toast and leaves
                                    // the list load alone.
                                    isAffirmCollect = true;
                                    dialog.dismiss();
                                    Map<String, Object> map = new HashMap<>();
                                    // The confirm request carries the stored key and this row's
                                    // order id.
                                    map.put("key", SPConfig.isKey());
                                    map.put("order_id", item.getOrder_id());
                                    getPresenter().affirmCollect(map);
                                } else {
                                    // Cancelling only closes the dialog; no request is sent.
                                    dialog.dismiss();
                                }
                            }
                        })
                                .setPositiveButton("确定")
                                .setNegativeButton("取消")
                                .show();
                    }
                });
            }
        };

        // Items are laid out in a single vertical list.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.setAdapter(mAdapter);

        // Tapping the row body always opens order details, whatever the status.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //查看订单详情
                IntegralOrderDetailsActivity.show(mContext, mAdapter.getDataByPosition(position).getOrder_id());
            }
        });

    }

    @Override
    public void requestData() {
        // Clears the confirm flag because a list request is now the latest one.
        isAffirmCollect = false;
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        // Page and pagesize come from getPage and getPageSize, so the same method serves both a
        // refresh and loading more.
        map.put("page", getPage());
        map.put("status", type);
        map.put("pagesize", getPageSize());
        getPresenter().getExchangeRecord(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exchange_record;
    }


    /**
     * Stores the status filter in the arguments bundle, where initView reads it back; one of the
     * KEY_ constants is expected.
     */
    public static ExchangeRecordFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        ExchangeRecordFragment fragment = new ExchangeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void affirmCollectSuccess(ResultBean bean) {
        showToast("确认收货成功");
        // After a successful confirm, the list reloads so that the order's new status is shown.
        startRefresh();
    }

    @Override
    public void getExchangeRecordSuccess(ExchangeRecordBean bean) {
        super.showSuccessView();
        // On refresh the old rows are cleared before the new page is added; otherwise the page is
        // appended.
        if (isRefresh()) {
            mAdapter.clearData();
        }

        // A null list adds nothing, but the current count is still reported below.
        if (bean.getList()!=null)
        mAdapter.addAllData(bean.getList());

        // successAfter receives the total row count after appending; for example, 10 old rows plus
        // 5 new rows gives 15.
        successAfter(mAdapter.getItemCount());
    }

    /**
     * Starts true, is set false by each list request and true by each confirm; only a false value
     * lets an error end the list load through successAfter(0).
     */
    private boolean isAffirmCollect = true;
    @Override
    public void showErrorMsg(String msg) {
        // The exact message 请登录 goes to LoginDownlineUtil.downline instead of a toast, and the
        // list load is not ended.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            if (!isAffirmCollect){
                successAfter(0);
            }
            showToast(msg);

        }
    }

    /**
     * Runs on the main thread, so startRefresh can update views when an order event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntegralOrderEvent(IntegralOrderEvent entity) {
        startRefresh();
    }

}
