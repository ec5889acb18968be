/*
 * Shows the merchant a paged, pull-to-refresh list of after-sale orders and lets them act on each
 * row. requestData builds the query and passes it to the presenter, which answers through the
 * OrderContract.View callbacks, mainly getOrderListSuccess. Each row's icon, texts and button
 * visibility come from its aftersale_type and status pair. The agree button's current label
 * decides what a tap does: confirm receipt, open waybill entry, or approve. Confirming receipt,
 * and approving once a pay password exists, both collect the password in the dialog built by
 * initPassword; their success callbacks and any OrderOperationEvent reload the list from the first
 * page.
 */
package com.torvelio.ggdr.ui.businessManage.fragment.order;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.businessManage.activity.FillInWaybillActivity;
import com.torvelio.ggdr.ui.businessManage.activity.OrderDetailsActivity;
import com.torvelio.ggdr.ui.businessManage.activity.RefuseReasonActivity;
import com.torvelio.ggdr.ui.businessManage.bean.OrderBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.OrderContract;
import com.torvelio.ggdr.ui.businessManage.presenter.OrderPresenter;
import com.torvelio.ggdr.ui.me.activity.PpRetrievedActivity;
import com.torvelio.ggdr.ui.me.activity.SetPasswordActivity;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.CommonDialog;
import com.torvelio.ggdr.widget.Keyboard;
import com.torvelio.ggdr.widget.PayEditText;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideApp;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is also the presenter's view, so every network result for this list arrives through
 * the overridden callbacks further down rather than as return values.
 */
@BindEventBus
public class AfterSaleFragment extends BaseFragmentRefresh<OrderContract.Presenter, RecyclerView> implements OrderContract.View {

    /**
     * Built once in initAdapter; click handlers read rows back through it by position at click
     * time, so they see the data as it is when tapped.
     */
    private CommonAdapter<OrderBean.ListBean> mAdapter;
    /**
     * Reassigned each time initPassword builds a dialog; the keypad listener and the
     * input-finished listener always work on the field of the newest dialog.
     */
    private PayEditText payEditText;
    /**
     * Twelve keypad labels in grid order; onKeyClick relies on index 9 being the blank key and
     * index 11 being backspace, so reordering this array changes which taps are ignored or delete.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};
    /**
     * Holds only the most recently built password dialog; the back button and the finished-input
     * handler dismiss whichever dialog this points to.
     */
    private BaseDialog mPasswordDialog;

    /**
     * Every instance shows the same list, because the query type is fixed in requestData rather
     * than taken from here.
     */
    public static AfterSaleFragment newInstance(String type) {
        return new AfterSaleFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_after_sale;
    }

    @Override
    public OrderContract.Presenter initPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initView() {
        // Sets the picture and text the base class shows when the list has no rows, before the
        // adapter is attached.
        super.setEmptyLayoutImgText(R.mipmap.order_icon_no, "还没有订单，继续努力吧～");
        initAdapter();
    }

    @Override
    public void requestData() {
        // Paging values come from the base refresh class, so the same map serves a pull-to-refresh
        // (first page) and a load-more (next page).
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("count", getPageSize());
        map.put("order_sn", "");
        // This list always asks for type "4"; changing it changes which orders the whole screen
        // shows.
        map.put("type", "4");
        // The reply comes back asynchronously through getOrderListSuccess, or through showErrorMsg
        // on failure.
        getPresenter().getOrderList(map);
    }

    private void initAdapter() {
        mAdapter = new CommonAdapter<OrderBean.ListBean>(mContext, R.layout.cell_after_sale) {
            @Override
            protected void convert(ViewHolder holder, OrderBean.ListBean item, int position) {
                holder.setText(R.id.txt_shop_name, item.getShop_name());
                GlideApp.with(mContext)
                        .load(item.getItem_img())
                        .centerCrop()
                        .into((ImageView) holder.getView(R.id.roundImage));
                // Length and width are shown only when both are non-empty and neither is "0"; for
                // example length "120" with width "0" falls to the else branch and shows only the
                // spec name.
                if (StringUtil.isNotEmpty(item.getLength()) && StringUtil.isNotEmpty(item.getWith()) && !"0".equals(item.getLength()) && !"0".equals(item.getWith())) {
                    holder.setText(R.id.txt_unit, "规格:" + item.getSku_name() + "　长度:" + item.getLength() + "　宽度:" + item.getWith());
                } else {
                    holder.setText(R.id.txt_unit, "规格:" + item.getSku_name());
                }
                holder.setText(R.id.txt_name, item.getItem_name());
                holder.setText(R.id.txt_count, "X " + item.getNum());
                holder.setText(R.id.txt_price, "¥" + item.getAct_money());
                // The details handler gets the bound position back as pos and looks the row up in
                // the adapter, while the refuse handler below uses the item captured at bind time.
                holder.setOnClickListener(R.id.txt_details, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int pos) {
                        OrderDetailsActivity.show(AfterSaleFragment.this.getContext(), mAdapter.getDataByPosition(pos).getId(), mAdapter.getDataByPosition(pos).getAftersale_type());
                    }
                });
                holder.setOnClickListener(R.id.txt_refuse, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View v, int pos) {
                        RefuseReasonActivity.show(AfterSaleFragment.this.getContext(), item.getId());
                    }
                });
                TextView textView = holder.getView(R.id.txt_agree);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm-receipt path: a yes/no dialog first, then the password dialog
                        // with isAgree false, which ends in confirmDelivery.
                        if ("确认收货".equals(textView.getText().toString())) {
                            new CommonDialog(mContext, "你确定收货吗？", new CommonDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        dialog.dismiss();
                                        initPassword(item.getId(), false);
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }).setPositiveButton("确定").setNegativeButton("取消").show();
                        } else if ("去发货".equals(textView.getText().toString())) {
                            // Goes straight to waybill entry with the order id, the order number
                            // and the fixed value "2"; no password is asked here.
                            FillInWaybillActivity.show(mContext, item.getId(), "2", item.getOrder_sn());
                        } else {
                            // Approve path: if the stored user data or its user_info is missing,
                            // or set_pay_password is 0, the merchant is sent to
                            // SetPasswordActivity with keyType "typePay" instead of approving.
                            // Only a non-zero flag opens the password dialog with isAgree true.
                            if (SPConfig.getUserData()!=null) {
                                if (SPConfig.getUserData().getUser_info()!=null) {
                                    if (SPConfig.getUserData().getUser_info().getSet_pay_password() == 0) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("keyType", "typePay");
                                        AfterSaleFragment.this.gotoActivity(SetPasswordActivity.class, bundle);
                                    }else{
                                        initPassword(item.getId(), true);
                                    }
                                }else{
                                    Bundle bundle = new Bundle();
                                    bundle.putString("keyType", "typePay");
                                    AfterSaleFragment.this.gotoActivity(SetPasswordActivity.class, bundle);
                                }
                            }else{
                                Bundle bundle = new Bundle();
                                bundle.putString("keyType", "typePay");
                                AfterSaleFragment.this.gotoActivity(SetPasswordActivity.class, bundle);
                            }
                        }
                    }
                });
                // Refund-only rows: only status "1" shows both the refuse and agree buttons;
                // statuses 2 to 4 hide both and show a final state.
                if ("1".equals(item.getAftersale_type())) {// 仅退款
                    holder.setImageResource(R.id.im_icon, R.mipmap.order_after_refund);
                    if ("1".equals(item.getStatus())) {//申请中
                        holder.setText(R.id.txt_desc, "仅退款 退款待处理");
                        holder.setText(R.id.txt_order_type, "申请中");
                        holder.setVisible(R.id.txt_refuse, true);
                        holder.setVisible(R.id.txt_agree, true);
                        holder.setText(R.id.txt_agree, "　同意　");
                    } else if ("2".equals(item.getStatus())) {//退款成功
                        holder.setText(R.id.txt_desc, "仅退款 退款成功");
                        holder.setText(R.id.txt_order_type, "审核通过");
                        holder.setVisible(R.id.txt_refuse, false);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("3".equals(item.getStatus())) {//退款失败
                        holder.setText(R.id.txt_desc, "仅退款 退款失败");
                        holder.setText(R.id.txt_order_type, "审核不通过");
                        holder.setVisible(R.id.txt_refuse, false);
                        holder.setVisible(R.id.txt_agree, false);
                    } else if ("4".equals(item.getStatus())) {//退款关闭
                        holder.setText(R.id.txt_desc, "仅退款 退款关闭");
                        holder.setText(R.id.txt_order_type, "取消申请");
                        holder.setVisible(R.id.txt_refuse, false);
                        holder.setVisible(R.id.txt_agree, false);
                    }
                } else {
                    // Return-and-refund rows: status "1" offers refuse and agree, status "4"
                    // offers only the agree button relabelled for confirming receipt, and every
                    // other listed status hides both buttons.
                    if ("2".equals(item.getAftersale_type())) {// 退货退款
                        holder.setImageResource(R.id.im_icon, R.mipmap.order_afterr_all_refunds);
                        // A switch on a String throws NullPointerException when the status is
                        // null, so this branch needs a non-null status.
                        switch (item.getStatus()) {
                            case "1"://申请中
                                holder.setText(R.id.txt_order_type, "申请中");
                                holder.setVisible(R.id.txt_refuse, true);
                                holder.setVisible(R.id.txt_agree, true);
                                holder.setText(R.id.txt_agree, "　同意　");
                                holder.setText(R.id.txt_desc, "退货退款 退货退款待处理");
                                break;
                            case "2"://拒绝退货退款
                                holder.setText(R.id.txt_order_type, "审核不通过");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                holder.setText(R.id.txt_desc, "退货退款 拒绝退货退款");
                                break;
                            case "3"://同意退货退款
                                holder.setText(R.id.txt_order_type, "审核通过");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                holder.setText(R.id.txt_desc, "退货退款 同意退货退款");
                                break;
                            case "4": //等待收货
                                holder.setText(R.id.txt_order_type, "待收货");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, true);
                                holder.setText(R.id.txt_agree, "确认收货");
                                holder.setText(R.id.txt_desc, "退货退款 等待收货");
                                break;
                            case "5"://退货退款成功
                                holder.setText(R.id.txt_order_type, "已完成");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                holder.setText(R.id.txt_desc, "退货退款 退货退款成功");
                                break;
                            case "6"://退货退款关闭
                                holder.setText(R.id.txt_order_type, "已取消");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                holder.setText(R.id.txt_desc, "退货退款 退货退款已取消");
                                break;
                        }
                    } else if ("3".equals(item.getAftersale_type())) {// 换货
                        holder.setImageResource(R.id.im_icon, R.mipmap.order_afterr_all_exchange);
                        switch (item.getStatus()) {
                            case "1"://申请中
                                holder.setText(R.id.txt_order_type, "申请中");
                                holder.setVisible(R.id.txt_refuse, true);
                                holder.setVisible(R.id.txt_agree, true);
                                holder.setText(R.id.txt_agree, "　同意　");
                                holder.setText(R.id.txt_desc, "仅换货 换货待处理");
                                break;
                            case "2"://拒绝换货
                                holder.setText(R.id.txt_order_type, "审核不通过");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                holder.setText(R.id.txt_desc, "仅换货 拒绝换货");
                                break;
                            case "3"://同意换货
                                // Status "3" shows the same order-type text as "7" but hides both
                                // buttons, so only "7" lets the merchant ship from this list.
                                holder.setText(R.id.txt_order_type, "待发货");
                                holder.setText(R.id.txt_desc, "仅换货 同意换货");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                break;
                            case "4": //等待收货
                                holder.setText(R.id.txt_order_type, "待收货");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, true);
                                holder.setText(R.id.txt_agree, "确认收货");
                                holder.setText(R.id.txt_desc, "仅换货 等待收货");
                                break;
                            case "5"://换货成功
                                holder.setText(R.id.txt_order_type, "已完成");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                holder.setText(R.id.txt_desc, "仅换货 换货成功");
                                break;
                            case "6"://换货关闭
                                holder.setText(R.id.txt_order_type, "已取消");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, false);
                                holder.setText(R.id.txt_desc, "仅换货 换货关闭");
                                break;
                            case "7"://等待发货
                                holder.setText(R.id.txt_order_type, "待发货");
                                holder.setVisible(R.id.txt_refuse, false);
                                holder.setVisible(R.id.txt_agree, true);
                                holder.setText(R.id.txt_agree, "去发货");
                                holder.setText(R.id.txt_desc, "仅换货 等待发货");
                                break;
                        }

                    }
                }
            }
        };
        // Vertical list with a 10-unit gap between rows, drawn in the transparent colour.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10.0F, R.color.trans));
        mRefreshView.setAdapter(mAdapter);
        // A tap anywhere else on the row opens the same detail screen as the details button,
        // looked up by position at tap time.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                OrderDetailsActivity.show(getContext(), mAdapter.getDataByPosition(position).getId(), mAdapter.getDataByPosition(position).getAftersale_type());
            }
        });
    }

    //调起支付密码
    private void initPassword(String id, boolean isAgree) {
        mPasswordDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_recharge;
            }
        };
        mPasswordDialog.setAnimation(R.style.DialogBottomAnim);
        mPasswordDialog.setGravity(Gravity.BOTTOM);
        mPasswordDialog.findViewById(R.id.tv_forgetPassword).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the password-recovery screen without dismissing the dialog.
                gotoActivity(PpRetrievedActivity.class);
            }
        });
        mPasswordDialog.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPasswordDialog.dismiss();
            }
        });
        // The field must be fetched from this dialog before the keypad listener can write into it.
        payEditText = mPasswordDialog.findViewById(R.id.PayEditText_pay);
        Keyboard mKeyboard = mPasswordDialog.findViewById(R.id.KeyboardView_pay);
        mKeyboard.setKeyboardKeys(KEY);
        mKeyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 add their label (for example position 10 adds "0"),
                // position 9 is the blank key and does nothing, and position 11 deletes the last
                // character.
                if (position < 11 && position != 9) {   //点击0~9按钮
                    payEditText.add(value);
                } else if (position == 11) {      //点击退格键
                    payEditText.remove();
                }
            }
        });
        // Fires when PayEditText reports its input complete; the dialog closes first, then the
        // typed password goes into the request with the stored key and the order id.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String content) {
                mPasswordDialog.dismiss();
                if (isAgree) {
                    // 售后 同意申请
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    map.put("id", id);
                    map.put("pay_password", content);
                    // Approving an after-sale request; the result comes back in refundPassSuccess.
                    getPresenter().refundPass(map);
                } else {//确认收货
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    map.put("id", id);
                    map.put("pay_password", content);
                    // Confirming receipt of returned goods; the result comes back in
                    // confirmDeliverySuccess.
                    getPresenter().confirmDelivery(map);
                }
            }
        });
        mPasswordDialog.show();
    }

    @Override
    public void getOrderListSuccess(OrderBean bean) {
        super.showSuccessView();
        // On a refresh the old rows are cleared first, so the first page replaces the list; on
        // load-more the new page is appended.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        // A null list adds nothing, but successAfter still runs with the number of rows now held.
        if (bean.getList() != null)
            mAdapter.addAllData(bean.getList());
        successAfter(mAdapter.getItemCount());
    }

    @Override
    public void refundPassSuccess(ResultBean result) {
        // Reloading after success makes the row show its new status and button set.
        showToast("操作成功");
        startRefresh();
    }

    @Override
    public void confirmDeliverySuccess(ResultBean result) {
        // Same reload as after approval, so the confirmed row moves out of its waiting-for-receipt
        // state.
        showToast("确认收货成功");
        startRefresh();
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only the exact message "请登录" is treated as an expired login and logs the user out
        // through LoginDownlineUtil; every other message is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            showToast(msg);
        }
    }

    /**
     * Runs on the main thread because it restarts the list refresh; any OrderOperationEvent posted
     * elsewhere reloads this list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderOperationEvent(OrderOperationEvent event) {
        startRefresh();
    }

    @Override
    public void showErrorView() {
        // Only passes through to the base class's error view; the override adds no handling of its
        // own.
        super.showErrorView();
    }
}
