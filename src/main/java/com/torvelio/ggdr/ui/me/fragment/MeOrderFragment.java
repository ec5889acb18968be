/*
 * Shows one tab of the user's orders, filtered by the status code passed in through the fragment
 * arguments, and runs the actions each order allows. requestData sends the session key, page, page
 * size and status to the presenter, and its callbacks clear, fill or refresh the list adapter.
 * Each order row builds its own goods list and a row of action buttons chosen from is_refund and
 * status; button taps are routed by title to dialogs, other screens or presenter calls. Payment
 * goes through a bottom dialog that records the chosen method in select_pos and zfType. The
 * presenter's reply then launches WeChat Pay, or runs Alipay on a pool thread that reports back
 * through AliPayHandler.
 */
package com.torvelio.ggdr.ui.me.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessActivity;
import com.torvelio.ggdr.ui.business.bean.AliPayResultBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.activity.SeeLogisticsActivity;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.me.activity.MeOrderDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.MeOrderToEvaluateActivity;
import com.torvelio.ggdr.ui.me.activity.SelectServiceTypeActivity;
import com.torvelio.ggdr.ui.me.bean.AllOrderBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderContract;
import com.torvelio.ggdr.ui.me.presenter.MeOrderPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.BtnLinearLayout;
import com.torvelio.ggdr.widget.CommonDialog;
import com.torvelio.ggdr.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.annotation.BindEventBus;
import com.yang.base.base.BaseFragmentRefresh;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.thread.ThreadPoolUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class MeOrderFragment extends BaseFragmentRefresh<MeOrderPresenter, RecyclerView> implements MeOrderContract.View {

    /**
     * Argument key under which newInstance stores the status filter that initView reads back into
     * type.
     */
    public static final String KEY_ORDERS = "order_zt";

    /**
     * Status filter values; the selected one is sent as the "status" field of every list request.
     */
    public static final String KEY_ALL = "0";
    public static final String KEY_PENDING_PAYMENT = "1";
    public static final String KEY_PENDING_DELIVERY = "2";
    public static final String KEY_GOODS_RECEIVED = "3";
    public static final String KEY_TO_EVALUATED = "4";

    @BindView(R.id.pull_empty_img)
    ImageView pullEmptyImg;
    @BindView(R.id.pull_empty_tv)
    TextView pullEmptyTv;

    private CommonAdapter<AllOrderBean.ListBean> commonAdapter;

    /**
     * Replaced in initView by the argument value, so the KEY_ALL default only holds until the view
     * is set up.
     */
    private String type = KEY_ALL;

    /**
     * Puts the status filter in the arguments Bundle rather than a field, so initView can read it
     * back whenever the fragment is set up.
     */
    public static MeOrderFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(MeOrderFragment.KEY_ORDERS, type);
        MeOrderFragment fragment = new MeOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public MeOrderPresenter initPresenter() {
        return new MeOrderPresenter(this);
    }

    @Override
    public void initView() {
        // Assumes the fragment was built with newInstance, since getArguments is used without a
        // null check.
        type = getArguments().getString(KEY_ORDERS);
        super.setEmptyLayoutImgText(R.mipmap.order_icon_no, "还没有订单，快去逛逛吧~");
        initAdapter();
    }

    private void initAdapter() {
        // Each order row is bound here: shop name click, nested goods list, summary text, state
        // label and the action buttons with their handlers.
        commonAdapter = new CommonAdapter<AllOrderBean.ListBean>(mContext, R.layout.rv_item_me_order_layout) {
            @Override
            protected void convert(ViewHolder holder, AllOrderBean.ListBean item, int position) {
                // Tapping the shop name opens that shop's details, passing shop_id under "id".
                holder.setOnClickListener(R.id.tv_item_me_order_business_name, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int itemPosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id",item.getShop_id());
                        MeOrderFragment.this.gotoActivity(BusinessDetailsActivity.class,bundle);
                    }
                });
                BtnLinearLayout btnLayout = holder.getView(R.id.bll_item_me_order_btn);
                RecyclerView goodsList = holder.getView(R.id.lvs_item_me_order_good_list);
                // A fresh inner adapter is made on each bind, so a recycled row never shows
                // another order's goods.
                CommonAdapter<AllOrderBean.ListBean.OrderSkuBean> adapter = new CommonAdapter<AllOrderBean.ListBean.OrderSkuBean>(mContext, R.layout.lv_item_order_good) {
                    @Override
                    protected void convert(ViewHolder holder, AllOrderBean.ListBean.OrderSkuBean item, int position) {
                        GlideUtil.loadImg(MeOrderFragment.this.getContext(), item.getItem_img(), (ImageView) holder.getView(R.id.iv_item_order_goods_icon));
                        holder.setText(R.id.tv_item_order_goods_title, item.getItem_name());
                        if (StringUtil.isNotEmpty(item.getLength()) && StringUtil.isNotEmpty(item.getWith()) && !"0".equals(item.getLength()) && !"0".equals(item.getWith())) {
                            holder.setText(R.id.tv_item_order_goods_Spe, String.format("规格:%s　长度:%s%s　宽度:%s%s", item.getSku_name(), item.getLength(), item.getUnit(), item.getWith(), item.getUnit()));
                        } else {
                            holder.setText(R.id.tv_item_order_goods_Spe, "规格:" + item.getSku_name());
                        }
                        holder.setText(R.id.tv_item_order_goods_number, "x" + item.getNum());
                        holder.setText(R.id.tv_item_order_goods_price, "¥" + item.getPrice());
                        holder.setText(R.id.tv_item_order_goods_integral, String.format("赠送%s个积分", item.getPresent_integral()));

                        // The goods line's state label is shown only when the SKU has an
                        // after-sale type, and it then carries that SKU's state text.
                        if (TextUtils.isEmpty(item.getAftersale_type())){
                            holder.setVisible(R.id.tv_item_me_order_state,false);
                        }else {
                            holder.setVisible(R.id.tv_item_me_order_state,true);
                            holder.setText(R.id.tv_item_me_order_state,item.getState());
                        }
                    }
                };
                // Builds the order summary, e.g. goods_num 3, pay_money 99 and fare 10 give
                // "共3件商品，合计：¥99（含运费¥10）".
                holder.setText(R.id.tv_item_me_order_info, String.format("共%s件商品，合计：¥%s（含运费¥%s）", item.getGoods_num(), item.getPay_money(), item.getFare()));
                holder.setText(R.id.tv_item_me_order_business_name, item.getShop_name());
                goodsList.setLayoutManager(new LinearLayoutManager(mContext));
                goodsList.setAdapter(adapter);
                adapter.addAllData(item.getOrder_sku());
                goodsList.setFocusable(false);
                goodsList.setFocusableInTouchMode(false);
                goodsList.setEnabled(false);
                goodsList.setClickable(false);
                // A tap on any goods line opens the whole order's details. It uses the outer row's
                // position captured at bind time and ignores goodsPosition.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int goodsPosition) {
                        Bundle bundle = new Bundle();
                        bundle.putString("news_status", "订单列表");
                        bundle.putString("ORDER_ID", commonAdapter.getAllData().get(position).getId());
                        bundle.putString("status", commonAdapter.getAllData().get(position).getStatus());
                        MeOrderFragment.this.gotoActivity(MeOrderDetailsActivity.class, bundle);
                    }
                });
                // Buttons and state text are reset first because the holder may be recycled from
                // an order in another state.
                btnLayout.removeAllViews();
                holder.setText(R.id.tv_item_me_order_state, "");
                // is_refund "0" leaves the row with no state and no buttons. "2" shows the
                // server's state text with no buttons. "1" maps status to a label and buttons: for
                // example status "3" gives "待收货" with after-sale, logistics and confirm-receipt
                // buttons. A status outside "0" to "5" leaves the row blank.
                switch (item.getIs_refund()) {
                    case "0":
                        break;
                    case "1":
                        switch (item.getStatus()) {
                            case "0":
                                holder.setText(R.id.tv_item_me_order_state, "交易关闭");
                                btnLayout.addBtnByTitle("删除订单", R.drawable.bg_gray_45_frame, 12);
                                break;
                            case "1":
                                holder.setText(R.id.tv_item_me_order_state, "待付款");
                                btnLayout.addBtnByTitle("取消订单", R.drawable.bg_gray_45_frame, 12);
                                btnLayout.addBtnByTitle("去付款", 12);
                                break;
                            case "2":
                                holder.setText(R.id.tv_item_me_order_state, "待发货");
                                btnLayout.addBtnByTitle("申请售后", R.drawable.bg_gray_45_frame, 12);
                                break;
                            case "3":
                                holder.setText(R.id.tv_item_me_order_state, "待收货");
                                btnLayout.addBtnByTitle("申请售后", R.drawable.bg_gray_45_frame, 12);
                                btnLayout.addBtnByTitle("查看物流", R.drawable.bg_gray_45_frame, 12);
                                btnLayout.addBtnByTitle("确认收货", 12);
                                break;
                            case "4":
                                holder.setText(R.id.tv_item_me_order_state, "待评价");
                                btnLayout.addBtnByTitle("查看物流", R.drawable.bg_gray_45_frame, 12);
                                btnLayout.addBtnByTitle("去评价", 12);
                                break;
                            case "5":
                                btnLayout.addBtnByTitle("删除订单", R.drawable.bg_gray_45_frame, 12);
                                holder.setText(R.id.tv_item_me_order_state, "已完成");
                                break;
                        }
                        break;
                    case "2":
                        holder.setText(R.id.tv_item_me_order_state, item.getState());
                        break;
                }
                // Titles are matched as exact strings, so each case must spell the title exactly
                // as it was added in the switch above or the tap does nothing.
                btnLayout.setOnItemClickListener(new BtnLinearLayout.OnItemClickListener() {
                    @Override
                    public void onItemClick(String title) {
                        switch (title) {
                            case "取消订单":
                                // Cancelling needs a confirm in a dialog; only the confirm path
                                // sends cancelOrder with the session key and order id, and both
                                // paths close the dialog.
                                new CommonDialog(mContext, "你确定取消订单吗？", new CommonDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("key", SPConfig.isKey());
                                            map.put("order_id", item.getId());
                                            MeOrderFragment.this.getPresenter().cancelOrder(map);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setPositiveButton("确定").setNegativeButton("取消").show();
                                break;
                            case "申请售后":
                                SelectServiceTypeActivity.show(MeOrderFragment.this.getContext(), item.getId());
                                break;
                            case "查看物流":
                                SeeLogisticsActivity.show(MeOrderFragment.this.getContext(), item.getId());
                                break;
                            case "去付款":
                                // Opens the payment dialog with the order's amount for display and
                                // its order_sn, which the payment request uses.
                                showPayDialog(item.getPay_money(), item.getOrder_sn());
                                break;
                            case "删除":
                                Map<String, Object> map = new HashMap<>();
                                map.put("key", SPConfig.isKey());
                                map.put("order_id", item.getId());
                                MeOrderFragment.this.getPresenter().deleteOrder(map);
                                break;
                            // Deletion is sent without a confirm dialog; deleteOrderSucc refreshes
                            // the list afterwards.
                            case "删除订单":
                                Map<String, Object> map1 = new HashMap<>();
                                map1.put("key", SPConfig.isKey());
                                map1.put("order_id", item.getId());
                                MeOrderFragment.this.getPresenter().deleteOrder(map1);
                                break;
                            case "确认收货":
                                // After confirming, the receipt request is sent and the evaluate
                                // screen opens right away; it does not wait for confirmOrderSucc.
                                new CommonDialog(mContext, "你确定收货吗？", new CommonDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            Map<String, Object> map = new HashMap<>();
                                            map.put("key", SPConfig.isKey());
                                            map.put("order_id", item.getId());
                                            MeOrderFragment.this.getPresenter().confirmOrder(map);

                                            Bundle bundle = new Bundle();
                                            bundle.putString("ORDER_ID", item.getId());
                                            MeOrderFragment.this.gotoActivity(MeOrderToEvaluateActivity.class, bundle);
                                        } else {
                                            dialog.dismiss();
                                        }
                                    }
                                }).setPositiveButton("确定").setNegativeButton("取消").show();
                                break;
                            case "去评价":
                                Bundle bundle = new Bundle();
                                bundle.putString("ORDER_ID", item.getId());
                                MeOrderFragment.this.gotoActivity(MeOrderToEvaluateActivity.class, bundle);
                                break;
                        }
                    }
                });
            }
        };
        // The outer list gets a 10-unit transparent divider between orders.
        mRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshView.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mRefreshView.setAdapter(commonAdapter);
        // A tap on the order row itself opens the same details screen as a tap on its goods, with
        // the order id and status.
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("news_status", "订单列表");
                bundle.putString("ORDER_ID", commonAdapter.getAllData().get(position).getId());
                bundle.putString("status", commonAdapter.getAllData().get(position).getStatus());
                gotoActivity(MeOrderDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Payment method picked in the open dialog: 0 none, 1 WeChat, 2 Alipay. It is reset to 0
     * whenever the dialog goes away, so each new dialog starts with nothing selected.
     */
    int select_pos = 0;

    /**
     * Builds the payment sheet on each call; confirm only sends a request once a method has been
     * tapped, otherwise it shows a toast asking the user to pick one.
     */
    private void showPayDialog(String order_pice, String order_sn) {
        BaseDialog payDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_pay_order_layout;
            }
        };
        ((TextView) payDialog.findViewById(R.id.pay_order_price)).setText(order_pice);
        ImageButton pay_order_wx_check = (ImageButton) payDialog.findViewById(R.id.pay_order_wx_check);
        ImageButton pay_order_zfb_check = (ImageButton) payDialog.findViewById(R.id.pay_order_zfb_check);
        // The back image refreshes the list as well as closing the sheet.
        payDialog.findViewById(R.id.pay_order_back_img).setOnClickListener(v -> {
            select_pos = 0;
            payDialog.dismiss();
            startRefresh();//返回关闭后调用刷新数据
        });
        // Dismissal by any route, including after a successful confirm, resets the selection.
        payDialog.setOnDismissListener(dialog -> select_pos = 0);
        // The request carries the session key and order_sn. The method is sent as zf_type "2" for
        // WeChat or "3" for Alipay, and the same value goes into zfType so
        // paymentProcessingOrderLogicSuccess knows which SDK to launch.
        payDialog.findViewById(R.id.pay_order_confirm).setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("key", SPConfig.isKey());
            map.put("order_sn", order_sn);
            switch (select_pos) {
                case 0:
                    showToast("请选择支付方式");
                    break;
                case 1:
                    zfType = 2;
                    map.put("zf_type", "2");
                    map.put("type", "2");
                    getPresenter().paymentProcessingOrderLogic(map);
                    payDialog.dismiss();
                    break;
                case 2:
                    zfType = 3;
                    map.put("type", "2");
                    map.put("zf_type", "3");
                    getPresenter().paymentProcessingOrderLogic(map);
                    payDialog.dismiss();
                    break;
            }
        });
        // The two rows act as a radio pair: each sets its own check image to selected, sets the
        // other to unchecked, and stores its index in select_pos.
        payDialog.findViewById(R.id.pay_order_wx_liner).setOnClickListener(v -> {
            pay_order_wx_check.setImageResource(R.mipmap.address_address_selected);
            pay_order_zfb_check.setImageResource(R.mipmap.address_address_uncheck);
            select_pos = 1;
        });
        payDialog.findViewById(R.id.pay_order_zfb_liner).setOnClickListener(v -> {
            pay_order_wx_check.setImageResource(R.mipmap.address_address_uncheck);
            pay_order_zfb_check.setImageResource(R.mipmap.address_address_selected);
            select_pos = 2;
        });
        payDialog.setCanCancel(false);
        // Shown as a bottom sheet at 60% height with the bottom slide animation.
        payDialog.setHeightPercent(0.6f);
        payDialog.setGravity(Gravity.BOTTOM);
        payDialog.setAnimation(R.style.DialogBottomAnim);
        payDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_me_order_layout;
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("page", getPage());
        map.put("pagesize", getPageSize());
        map.put("status", type);
        getPresenter().getAllOrder(map);
    }

    @Override
    public void getAllOrderSucc(AllOrderBean result) {
        super.showSuccessView();
        if (isRefresh()) {
            commonAdapter.clearData();
        }
        if (result.getList() != null) {
            commonAdapter.addAllData(result.getList());
        }
        successAfter(commonAdapter.getItemCount());
    }

    @Override
    public void deleteOrderSucc(ResultBean result) {
        showToast("删除成功");
        startRefresh();
        EventBus.getDefault().post(new OrderOperationEvent());
    }

    @Override
    public void cancelOrderSucc(ResultBean result) {
        showToast("取消成功");
        startRefresh();
        EventBus.getDefault().post(new OrderOperationEvent());
    }

    @Override
    public void confirmOrderSucc(ResultBean result) {
        showToast("确认收货成功");
        EventBus.getDefault().post(new OrderOperationEvent());
    }


    /**
     * Set by the payment dialog to 2 for WeChat or 3 for Alipay. Any value other than 2, including
     * the starting 1, takes the Alipay path in paymentProcessingOrderLogicSuccess.
     */
    int zfType = 1;

    @Override
    public void paymentProcessingOrderLogicSuccess(ZFBWeChatBean bean) {
        if (zfType == 2) {//微信
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            if (api != null && api.isWXAppInstalled()) {
                WXPayEntryActivity.setType(3);
                // The app id is registered from the server reply before sending, and the reply's
                // fields are copied one to one into the PayReq. The timestamp becomes a String
                // because PayReq holds it as a string.
                api.registerApp(bean.getAppid());
                PayReq request = new PayReq();   //调起微信支付
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = String.valueOf(bean.getTimestamp());
                request.packageValue = bean.getPackageX();
                request.sign = bean.getSign();
                api.sendReq(request);
            } else {
                showToast("请先安装微信客户端");
            }
        } else {//支付宝
            // The Handler is created on the thread that runs this method, so its messages are
            // handled on that thread's Looper.
            mAliPayHandler = new AliPayHandler(this);
            // payV2 blocks until the Alipay flow ends, so it runs on the pool thread and sends its
            // result map back through the handler.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(bean.getData(), true);

                Message mes = mAliPayHandler.obtainMessage();
                mes.obj = result;
                mAliPayHandler.sendMessage(mes);
            };
            ThreadPoolUtil.getInstance().execute(payRunnable);
        }
    }

    AliPayHandler mAliPayHandler;

    /**
     * Static class with a weak reference, so a pending payment result does not keep the fragment
     * reachable; if the fragment is already gone, the result is dropped.
     */
    public static class AliPayHandler extends Handler {
        private WeakReference<MeOrderFragment> weakReference;

        AliPayHandler(MeOrderFragment activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map result = (Map) msg.obj;
            // The raw result map is wrapped in AliPayResultBean, which decides success and
            // supplies the text shown on failure or cancel.
            AliPayResultBean bean = new AliPayResultBean(result);
            if (bean.isSuccess()) {//支付成功
                MeOrderFragment activity = weakReference.get();
                if (null != activity) {
                    activity.showToast("支付成功");
                    activity.paySuccess();
                }
            } else {//支付未成功或已经取消提示一下原因
                MeOrderFragment activity = weakReference.get();
                if (null != activity) {
                    activity.showToast(bean.getPromptText());
                }
            }
        }
    }

    /**
     * Only called on Alipay success. It refreshes the list, posts ConfirmOrderEvent and opens the
     * payment success screen.
     */
    void paySuccess() {
        startRefresh();//支付成功后刷新订单列表
        EventBus.getDefault().post(new ConfirmOrderEvent());
        gotoActivity(PaymentSuccessActivity.class);
    }

    @Override
    public void showErrorMsg(String msg) {
        // The exact message "请登录" means the session is no longer valid, so the user is logged out
        // instead of shown a toast; any other error ends the refresh or load-more with the current
        // item count and shows the message.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(getActivity());
        } else {
            failureAfter(commonAdapter.getItemCount());
            showToast(msg);
        }
    }

    /**
     * Handled on the main thread, so startRefresh can touch the views even if the event was posted
     * from elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderOperationEvent(OrderOperationEvent orderOperationEvent) {
        startRefresh();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
