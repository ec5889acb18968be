/*
 * Shows the orders whose order number matches a search term passed in through show, as a paged
 * list that can be refreshed. initView reads the term from the intent and builds the adapter, the
 * base refresh class then calls requestData to ask OrderPresenter for one page, and the presenter
 * answers through getOrderListSuccess or showErrorMsg. Each order row holds its own nested list of
 * SKU lines. The row's buttons and any tap open the details, waybill or logistics screen for that
 * order.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.businessManage.bean.OrderBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderContract;
import com.torvelio.ggdr.ui.businessManage.presenter.OrderPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单搜索结果
 */

public class SearchResultActivity extends BaseActivityRefresh<OrderContract.Presenter, RecyclerView> implements OrderContract.View {
    /**
     * Intent extra key under which show stores the search term and initView reads it back.
     */
    private static final String NAME = "NAME";

    private CommonAdapter<OrderBean.ListBean> mAdapter;
    /**
     * Search term sent as order_sn. initView replaces the empty default, and the term becomes null
     * if the activity was started without the extra.
     */
    private String name = "";

    /**
     * The num argument is the search term: show(a, "123") puts "123" under NAME, and requestData
     * later sends it as order_sn.
     */
    public static void show(Activity activity, String num) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(NAME, num);
        activity.startActivity(intent);
    }


    @Override
    public OrderContract.Presenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initView() {
        // The empty-state image and text are set before the adapter exists, so an empty result
        // shows this layout.
        super.setEmptyLayoutImgText(R.mipmap.order_icon_no, "还没有订单，继续努力吧～");
        setTitleBar("搜索结果");
        name = getIntent().getStringExtra(NAME);
        initAdapter();
    }

    @Override
    public void requestData() {
        // Builds one page query from the stored key, the paging values kept by the base class and
        // the search term; type is always the fixed string "0".
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("count", getPageSize());
        map.put("order_sn", name);
        map.put("type", "0");
        getPresenter().getOrderList(map);
    }

    private void initAdapter() {
        // Each order row binds its summary texts and action buttons, plus a nested list of SKU
        // lines inside the row's own RecyclerView.
        this.mAdapter = new CommonAdapter<OrderBean.ListBean>(mContext, R.layout.cell_all_order) {

            @Override
            protected void convert(ViewHolder holder, final OrderBean.ListBean item, final int position) {
                RecyclerView gridView = holder.getView(R.id.recyclerView);
                holder.setText(R.id.txt_total_goods_count, "共" + item.getGoods_num() + "件商品 合计.：¥");
                holder.setText(R.id.txt_shop_name, item.getShop_name());
                holder.setText(R.id.txt_total_price, item.getPay_money());
                holder.setText(R.id.txt_freight, " (含运费" + item.getFare() + ")");
                // The listener looks the order up again by the position it receives instead of
                // using the captured item.
                holder.setOnClickListener(R.id.txt_details, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        AllOrderDetailsActivity.show(SearchResultActivity.this, mAdapter.getDataByPosition(position).getId());
                    }
                });
                //同意
                holder.setOnClickListener(R.id.txt_agree, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        FillInWaybillActivity.show(SearchResultActivity.this, item.getId(), "1", item.getOrder_sn());
                    }
                });
                //查看物流
                holder.setOnClickListener(R.id.txt_logistics, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        SeeLogisticsActivity.show(SearchResultActivity.this, item.getId());
                    }
                });
                // The refund layout is always hidden, then the total layout and the two buttons
                // follow is_refund and status. For example, is_refund "1" with status "2" shows
                // the total and the ship button, status "3" or "4" shows logistics instead, and
                // status "0" hides all three.
                holder.setText(R.id.txt_order_type, item.getState());
                holder.setVisible(R.id.lay_refund, false);
                // Any is_refund other than "1", including null, takes the else branch, which shows
                // only the total. An is_refund of "1" with a status outside "0" to "5" leaves
                // these views as the recycled holder last had them.
                if ("1".equals(item.getIs_refund())) {
                    if ("1".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("2".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, true);
                        holder.setText(R.id.txt_agree, " 去发货 ");
                    } else if ("3".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, true);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("4".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, true);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("5".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, true);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("0".equals(item.getStatus())) {
                        holder.setVisible(R.id.lay_total, false);
                        holder.setVisible(R.id.txt_logistics, false);
                        holder.setVisible(R.id.txt_agree, false);
                    }
                } else {
                    holder.setVisible(R.id.lay_total, true);
                    holder.setVisible(R.id.txt_logistics, false);
                    holder.setVisible(R.id.txt_agree, false);
                }
                // A fresh SKU adapter is created on every bind, so the nested list shows only this
                // order's lines.
                final CommonAdapter<OrderBean.ListBean.OrderSkuBean> gridAdapter = new CommonAdapter<OrderBean.ListBean.OrderSkuBean>(mContext, R.layout.cell_all_order_goods) {
                    @Override
                    protected void convert(ViewHolder holder, OrderBean.ListBean.OrderSkuBean childItem, int position) {
                        GlideUtil.loadImg(mContext, childItem.getItem_img(), (ImageView) holder.getView(R.id.roundImage));
                        // Length and width are added only when both are non-empty and neither is
                        // "0"; a length of "2" with a width of "0" shows just the spec name.
                        if (StringUtil.isNotEmpty(childItem.getLength()) && StringUtil.isNotEmpty(childItem.getWith())&&!"0".equals(childItem.getLength()) && !"0".equals(childItem.getWith())) {
                            holder.setText(R.id.txt_unit, "规格:" + childItem.getSku_name() + "　长度:" + childItem.getLength() + "　宽度:" + childItem.getWith());
                        } else {
                            holder.setText(R.id.txt_unit, "规格:" + childItem.getSku_name());
                        }
                        holder.setText(R.id.txt_name, childItem.getItem_name());
                        holder.setText(R.id.txt_count, "X " + childItem.getNum());
                        holder.setText(R.id.txt_price, "¥" + childItem.getPrice());
                        holder.setText(R.id.txt_integral, "赠送" + childItem.getPresent_integral() + "个积分");
                        // The gift-points text is hidden when this line's refund_state is "1" or
                        // the parent order's status is "2".
                        holder.setVisible(R.id.txt_integral, !"1".equals(childItem.getRefund_state()) && !"2".equals(item.getStatus()));                        holder.setVisible(R.id.tv_item_me_order_state, false);
                    }
                };
                // Recycled rows reuse their inner RecyclerView, so the layout manager and spacing
                // are set only the first time; adding the decoration on every bind would stack the
                // spacing.
                if (gridView.getItemDecorationCount() == 0) {
                    gridView.setLayoutManager(new LinearLayoutManager(mContext));
                    gridView.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.white));
                }
                // A tap on any SKU line opens the details of the enclosing order, using the outer
                // row position, not position1.
                gridAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        AllOrderDetailsActivity.show(SearchResultActivity.this, mAdapter.getDataByPosition(position).getId());
                    }
                });
                gridView.setAdapter(gridAdapter);
                // A null or empty SKU list leaves the nested adapter empty.
                if (StringUtil.isListNotEmpty(item.getOrder_sku()))
                    gridAdapter.addAllData(item.getOrder_sku());
            }
        };
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10f, R.color.trans));
        mRefreshView.setAdapter(this.mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AllOrderDetailsActivity.show(SearchResultActivity.this, mAdapter.getDataByPosition(position).getId());
            }
        });
    }

    @Override
    public void getOrderListSuccess(OrderBean partnerBean) {
        super.showSuccessView();
        // A refresh clears the old rows first, while a later page is appended to them.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        // A null list adds nothing, and successAfter still receives the count of rows already
        // shown.
        if (partnerBean.getList() != null)
            mAdapter.addAllData(partnerBean.getList());
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void confirmDeliverySuccess(ResultBean bean) {
        showToast("确认收货");
        // startRefresh is called after the toast so the list is requested again.
        startRefresh();
    }

    @Override
    public void refundPassSuccess(ResultBean bean) {

    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message "请登录" goes to LoginDownlineUtil.downline instead of a toast. Any other
        // message passes zero to successAfter and is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            successAfter(0);
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }


}
