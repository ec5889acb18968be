/*
 * Shows a paged list of refund and after-sale requests. requestData builds the query from the
 * stored key and the base class's page and page size, then hands it to RefundAfterSalePresenter,
 * which reports back through getRefundAfterSaleSucc or showErrorMsg. Each row is drawn by the
 * adapter built in initAdapter, which turns the record's after-sale type and status codes into a
 * label and an icon. Tapping a row opens RefundAfterSaleDetailsActivity and tapping its store area
 * opens BusinessDetailsActivity. Any OrderOperationEvent received on the main thread restarts the
 * refresh, so the list reflects order changes made elsewhere.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.me.bean.RefundAfterSaleBean;
import com.torvelio.ggdr.ui.me.contract.RefundAfterSaleContract;
import com.torvelio.ggdr.ui.me.presenter.RefundAfterSalePresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseActivityRefresh;
import com.yang.base.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description:退款/售后列表界面
 * @ProjectName: GGDR
 * @Package: com.torvelio.ggdr.ui.me.activity
 */
@BindEventBus
public class RefundAfterSaleActivity extends BaseActivityRefresh<RefundAfterSaleContract.Presenter, RecyclerView> implements RefundAfterSaleContract.View {
    /**
     * Holds the rows loaded across all pages. getRefundAfterSaleSucc uses it without a null check,
     * so initAdapter must have run before the first response arrives.
     */
    private CommonAdapter<RefundAfterSaleBean.ListBean> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_after_sale;
    }

    @Override
    public RefundAfterSalePresenter initPresenter() {
        return new RefundAfterSalePresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("退款/售后");
        // Sets the picture and message that the base class uses for its empty layout.
        super.setEmptyLayoutImgText(R.mipmap.after_icon_no, "还没有退款，继续努力吧~");
        initAdapter();
    }

    private void initAdapter() {
        commonAdapter = new CommonAdapter<RefundAfterSaleBean.ListBean>(mContext, R.layout
                .rv_item_refund_after_sale_layout) {

            @Override
            protected void convert(ViewHolder holder, RefundAfterSaleBean.ListBean item, int position) {
                // The store header opens that shop's page. The listener reads the shop id from the
                // item captured for this bind, passes it under the key "id", and ignores its
                // position argument.
                holder.setOnClickListener(R.id.ll_item_refund_after_sale_store, position, new
                        CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", item.getShop_id());
                        gotoActivity(BusinessDetailsActivity.class, bundle);
                    }
                });
                // Rows on this screen never show the integral amount, so that view is hidden on
                // every bind.
                holder.setVisible(R.id.tv_item_order_goods_integral, false);
                GlideUtil.loadImg(RefundAfterSaleActivity.this, item.getItem_img(), (ImageView)
                        holder.getView(R.id.iv_item_order_goods_icon));
                holder.setText(R.id.tv_item_order_goods_title, item.getItem_name());
                if (StringUtil.isNotEmpty(item.getLength()) && StringUtil.isNotEmpty(item
                        .getWith()) && !"0".equals(item.getLength()) && !"0".equals(item.getWith())) {
                    holder.setText(R.id.tv_item_order_goods_Spe, "规格:" + item.getSku_name
                            () + "　长度:" + item.getLength() + "　宽度:" + item.getWith());
                } else {
                    holder.setText(R.id.tv_item_order_goods_Spe, "规格:" + item.getSku_name());
                }
                holder.setText(R.id.tv_item_order_goods_number, "x" + item.getNum());
                holder.setText(R.id.tv_item_order_goods_price, "¥" + item.getMoney());
                holder.setText(R.id.tv_item_refund_after_sale_name, item.getShop_name());
                TextView tv_item_refund_after_sale_state = holder.getView(R.id
                        .tv_item_refund_after_sale_state);
                // There is one icon per after-sale type: drawable for type "1", drawable1 for type
                // "2" and drawable2 for type "3". All three are loaded on each bind, whichever one
                // is used.
                Drawable drawable = getResources().getDrawable(R.mipmap.afterr_all_refund);
                Drawable drawable1 = getResources().getDrawable(R.mipmap.afterr_all_refunds);
                Drawable drawable2 = getResources().getDrawable(R.mipmap.afterr_all_exchange);
                // The type code picks the label prefix and the icon, and the status code picks the
                // state text. Type "1" handles statuses "1" to "4", type "2" handles "1" to "6"
                // and type "3" handles "1" to "7", each with its own wording.
                if ("1".equals(item.getAftersale_type())) {
                    if ("1".equals(item.getStatus())) {
                        tv_item_refund_after_sale_state.setText("仅退款\u2000退款待处理");
                        tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else if ("2".equals(item.getStatus())) {
                        tv_item_refund_after_sale_state.setText("仅退款\u2000退款成功");
                        tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else if ("3".equals(item.getStatus())) {
                        tv_item_refund_after_sale_state.setText("仅退款\u2000退款失败");
                        tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    } else if ("4".equals(item.getStatus())) {
                        tv_item_refund_after_sale_state.setText("仅退款\u2000退款关闭");
                        tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    }
                } else if ("2".equals(item.getAftersale_type())) {
                    // A switch on a String compares with equals, so a status code must match
                    // exactly: "3" matches a case but " 3" does not.
                    switch (item.getStatus()) {
                        case "1":
                            tv_item_refund_after_sale_state.setText("退货退款\u2000待商家处理");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            break;
                        case "2":
                            tv_item_refund_after_sale_state.setText("退货退款\u2000商家拒绝退货退款");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            break;
                        case "3":
                            tv_item_refund_after_sale_state.setText("退货退款\u2000商家已同意 请尽快退货");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            break;
                        case "4":
                            tv_item_refund_after_sale_state.setText("退货退款\u2000处理中 请耐心等待");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            break;
                        case "5":
                            tv_item_refund_after_sale_state.setText("退货退款\u2000退货退款成功");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            break;
                        case "6":
                            tv_item_refund_after_sale_state.setText("退货退款\u2000退货退款关闭");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            break;
                    }
                } else if ("3".equals(item.getAftersale_type())) {
                    switch (item.getStatus()) {
                        case "1":
                            tv_item_refund_after_sale_state.setText("仅换货\u2000待商家处理");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            break;
                        case "2":
                            tv_item_refund_after_sale_state.setText("仅换货\u2000商家拒绝换货");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            break;
                        case "3":
                            tv_item_refund_after_sale_state.setText("仅换货\u2000商家同意换货 请尽快发货");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            break;
                        case "4":
                            tv_item_refund_after_sale_state.setText("仅换货\u2000处理中 请耐心等待");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            break;
                        case "5":
                            tv_item_refund_after_sale_state.setText("仅换货\u2000换货成功");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            break;
                        case "6":
                            tv_item_refund_after_sale_state.setText("仅换货\u2000换货关闭");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            break;
                        case "7":
                            tv_item_refund_after_sale_state.setText("仅换货\u2000等待商家发货");
                            tv_item_refund_after_sale_state.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);
                            break;
                    }
                }

            }
        };
        // Sets up a vertical list with a transparent 10-size spacing decoration between rows, then
        // attaches the adapter.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);

        // A tap on the whole row opens the details screen for the record at that position in the
        // adapter's data.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The keys are crossed relative to the field names: "status" carries the
                // after-sale type and "TYPE" carries the status, with the record id under "ID".
                // The details screen must read them under these same keys.
                bundle.putString("status", commonAdapter.getAllData().get(position)
                        .getAftersale_type());
                bundle.putString("TYPE", commonAdapter.getAllData().get(position).getStatus());
                bundle.putString("ID", commonAdapter.getAllData().get(position).getId());
                gotoActivity(RefundAfterSaleDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void requestData() {
        // Builds the query for one page: "key" comes from SPConfig.isKey(), and page and pagesize
        // come from the base class, so refresh and load-more each ask for the right page.
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("pagesize", getPageSize());
        map.put("page", getPage());
        getPresenter().getRefundAfterSale(map);
    }

    @Override
    public void getRefundAfterSaleSucc(RefundAfterSaleBean msg) {
        // Every response, even one with no list, first switches to the content view.
        super.showSuccessView();
        // A refresh replaces the rows, while a load-more appends to them. Without the clear, a
        // pull-to-refresh would add the first page again after the old rows.
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        // A null list adds nothing, so the count passed on stays at the number of rows already
        // loaded.
        if (msg.getList() != null) {
            commonAdapter.addAllData(msg.getList());
        }
        // The base class gets the total row count after merging, not the size of this page.
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only the exact message "请登录" sends the user through LoginDownlineUtil.downline. Any
        // other error text is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so startRefresh may touch views. The
     * event's contents are ignored, and any order operation reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderOperationEvent(OrderOperationEvent event) {
        startRefresh();
    }

    /**
     * Adds nothing and only defers to the base class's error view.
     */
    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
