/*
 * Shows one order's details to the buyer and lets them act on it. Details are requested on every
 * resume; getAllOrderDetailsSucc then fills the header, goods list, amounts and address, and
 * rebuilds the action buttons for the order's status. Button taps either open confirm dialogs that
 * call the presenter (cancel, confirm receipt, delete) or open other screens; the success
 * callbacks reload the order and post EventBus events so other screens can refresh. Payment runs
 * in two steps: the pay dialog stores the chosen method in zfType and asks the presenter for
 * payment parameters, and paymentProcessingOrderLogicSuccess branches on zfType to send them to
 * the WeChat SDK or to Alipay on a pool thread, whose result comes back through AliPayHandler. A
 * shipped order with a nonzero receipt_time runs a seconds countdown that is restarted on each
 * load and cancelled in onDestroy.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessActivity;
import com.torvelio.ggdr.ui.business.bean.AliPayResultBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.businessManage.activity.SeeLogisticsActivity;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.me.bean.OrderDetailsBean;
import com.torvelio.ggdr.ui.me.contract.MeOrderDetailsContract;
import com.torvelio.ggdr.ui.me.presenter.MeOrderDetailsPresenter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PhoneUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.BtnLinearLayout;
import com.torvelio.ggdr.widget.CommonDialog;
import com.torvelio.ggdr.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.number.NumberUtil;
import com.yang.base.utils.thread.ThreadPoolUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * <pre>
 *
 *     desc   : 订单详情页
 * </pre>
 */
public class MeOrderDetailsActivity extends BaseActivity<MeOrderDetailsContract.Presenter> implements MeOrderDetailsContract.View {
    /**
     * Extra key read in initView; the order id it carries is sent with every request this screen
     * makes, and the same literal key is used when opening the evaluation screen.
     */
    public static final String ORDER_ID = "ORDER_ID";
    /**
     * Compared in getAllOrderDetailsSucc with the order-message label; on a match, statuses 0 to 4
     * get no action buttons.
     */
    public static final String NEWS_STATUS = "news_status";//判断是否从消息列表过来
    /**
     * Only the value "5" is checked: with it, an order of status 5 also gets the logistics button.
     */
    public static final String STATUS = "status";
    public static final String UNIT = "unit";//单位


    /**
     * Button bar rebuilt from the order status on each load; taps report the button's title
     * string, which initView's listener switches on.
     */
    @BindView(R.id.me_order_details_btn)
    BtnLinearLayout me_order_details_btn;

    @BindView(R.id.goods_recycler)
    RecyclerView mGoodsRecycler;
    @BindView(R.id.txt_company)
    TextView mCompany;
    @BindView(R.id.txt_order_type)
    TextView mOrderType;
    @BindView(R.id.txt_order_content)
    TextView mOrderContent;
    @BindView(R.id.txt_freight)
    TextView mFreight;
    @BindView(R.id.lay_words)
    LinearLayout mLayWords;
    @BindView(R.id.txt_words)
    TextView mWords;
    @BindView(R.id.txt_shop_coupon)
    TextView mShopCoupon;
    @BindView(R.id.txt_platform_coupon)
    TextView mPlatformCoupon;
    @BindView(R.id.txt_integral)
    TextView mIntegral;
    @BindView(R.id.txt_order_number)
    TextView mOrderNumber;
    @BindView(R.id.txt_pay_type)
    TextView mPayType;
    @BindView(R.id.ll_pay_time)
    LinearLayout ll_pay_time;
    @BindView(R.id.txt_pay_time)
    TextView mPayTime;
    @BindView(R.id.txt_create_time)
    TextView mCreateTime;
    @BindView(R.id.txt_address)
    TextView mAddress;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_phone)
    TextView mPhone;
    @BindView(R.id.txt_total_price_int)
    TextView mTotalPriceInt;


    String orderId;
    /**
     * shop_id and shop_status come from the last loaded details; the store row only opens the shop
     * page when shop_status is "1".
     */
    String shop_id;
    String shop_status;
    String news_status;  //判断是否从消息列表来的
    String status;
    private OrderDetailsBean mBean;
    /**
     * Number the call row dials; replaced by the shop's mobile when details load, so this default
     * is only used before the first load.
     */
    private String phone = "13000000000";
    /**
     * Filled from the shop's mobile, name and logo; chat opens only once userId is non-empty.
     */
    private String userId;
    private String userName;
    private String userPortrait;
    /**
     * Countdown for shipped orders; kept in a field so a reload or onDestroy can cancel the
     * running one.
     */
    private CountDownTimer timer;
    private CommonAdapter<OrderDetailsBean.OrderSkuBean> mAdapter;
    /**
     * Empty until the first successful load; the pay button passes these to showPayDialog, so they
     * must be refreshed before paying.
     */
    private String totalPrice = "";
    private String orderSn = "";
    int select_position = 0;//业务用，0 未选 ， 1 微信支付 ， 2 支付宝支付
    int zfType = 1;//支付方式 2 微信支付 ， 3 支付宝支付

    @Override
    public MeOrderDetailsContract.Presenter initPresenter() {
        return new MeOrderDetailsPresenter(this);
    }

    @Override
    public void initView() {
        // Sets up views and click handlers only; order data is requested in onResume, not here.
        setTitleBar("订单详情");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString(ORDER_ID);
            news_status = bundle.getString(NEWS_STATUS);
            status = bundle.getString(STATUS);
        }
        initAdapter();
        // Starts with an empty button bar, since the right buttons depend on the status that has
        // not loaded yet.
        me_order_details_btn.removeAllViews();
        findViewById(R.id.layout_call).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Both answers dismiss the dialog; only confirm opens the dialer with ACTION_DIAL,
                // which fills in the number without placing the call.
                new CommonDialog(mContext, "你确定拨打电话吗？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            PhoneUtil.call(mContext, phone, Intent.ACTION_DIAL);
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("确定").setNegativeButton("取消").show();
            }
        });
        findViewById(R.id.lay_chat).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // userId is the shop's mobile set by the details callback; before that, a tap does
                // nothing.
                if (!StringUtil.isEmpty(userId)) {
                    Bundle b = new Bundle();
                    b.putInt("chatType", 1);
                    b.putString("userId", userId);
                    b.putString("name", userName);
                    b.putString("portrait", userPortrait);
                    gotoActivity(ChatActivity.class, b);
                }
            }
        });

        findViewById(R.id.ll_me_order_details_store).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Shop page opens only for shop_status "1"; any other value, including null before
                // loading, shows the shop-closed toast.
                if ("1".equals(shop_status)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", shop_id);
                    gotoActivity(BusinessDetailsActivity.class, bundle);
                } else {
                    showToast("该店铺已关闭");
                }
            }
        });

        me_order_details_btn.setOnItemClickListener(new BtnLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String btnTitle) {
                // Cases must match exactly the titles added by addBtnByTitle in
                // getAllOrderDetailsSucc; a title that differs falls to default and does nothing.
                switch (btnTitle) {
                    case "取消订单":
                        new CommonDialog(mContext, "你确定取消订单吗？", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();

                                    // Sends the session key and order id; the reply arrives in
                                    // cancelOrderSucc, which reloads the order.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("key", SPConfig.isKey());
                                    map.put("order_id", orderId);
                                    getPresenter().cancelOrder(map);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setPositiveButton("确定").setNegativeButton("取消").show();

                        break;
                    case "去付款":
                        // Uses the amount and order number stored by the last successful load.
                        showPayDialog(totalPrice, orderSn);
                        break;
                    case "申请售后":
                        SelectServiceTypeActivity.show(MeOrderDetailsActivity.this, orderId);
                        break;
                    case "查看物流":
                        //查看物流
                        SeeLogisticsActivity.show(MeOrderDetailsActivity.this, orderId);
                        break;
                    case "确认收货":
                        new CommonDialog(mContext, "你确定收货吗？", new CommonDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    // Reply arrives in confirmOrderSucc, which reloads the order
                                    // and notifies listeners.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("key", SPConfig.isKey());
                                    map.put("order_id", orderId);
                                    getPresenter().confirmOrder(map);
                                } else {
                                    dialog.dismiss();
                                }
                            }
                        }).setPositiveButton("确定").setNegativeButton("取消").show();
                        break;
                    case "去评价":
                        Bundle bundle = new Bundle();
                        bundle.putString("ORDER_ID", orderId);
                        gotoActivity(MeOrderToEvaluateActivity.class,bundle);
                        break;
                    case "删除订单":
                        // Unlike cancel and confirm receipt, delete is sent at once with no
                        // confirm dialog; deleteOrderSucc then closes this screen.
                        Map<String, Object> map = new HashMap<>();
                        map.put("key", SPConfig.isKey());
                        map.put("order_id", orderId);
                        getPresenter().deleteOrder(map);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 支付选择器
     *
     * @param total_prie
     */
    private void showPayDialog(String total_prie, final String order_sn) {
        // Bottom sheet that shows the amount, lets the user pick WeChat or Alipay and, on confirm,
        // requests payment parameters. The choice lives in the select_position field, so every way
        // of closing resets it to 0 and a reopened dialog starts with no method chosen.
        final BaseDialog payDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_pay_order_layout;
            }
        };
        View pay_order_confirm;
        TextView pay_order_price;
        View pay_order_back_img;
        ImageButton pay_order_wx_check;
        ImageButton pay_order_zfb_check;

        pay_order_price = (TextView) payDialog.findViewById(R.id.pay_order_price);
        // The amount string is shown as given, with no formatting.
        pay_order_price.setText(total_prie);
        pay_order_wx_check = (ImageButton) payDialog.findViewById(R.id.pay_order_wx_check);
        pay_order_zfb_check = (ImageButton) payDialog.findViewById(R.id.pay_order_zfb_check);
        pay_order_back_img = payDialog.findViewById(R.id.pay_order_back_img);
        pay_order_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_position = 0;
                payDialog.dismiss();
            }
        });
        // Also fires when confirm dismisses the dialog, so select_position is cleared after a
        // request while zfType keeps the method for the success callback.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                select_position = 0;
            }
        });
        pay_order_confirm = payDialog.findViewById(R.id.pay_order_confirm);
        pay_order_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("order_sn", order_sn);
                // Maps the choice to the server code: 1 sends zf_type "2" and sets zfType 2; 2
                // sends zf_type "3" and sets zfType 3; both send type "2". With 0 only a toast is
                // shown and the dialog stays open.
                switch (select_position) {
                    case 0:
                        showToast("请选择支付方式");
                        break;
                    case 1:
                        // Must be set before the request, because
                        // paymentProcessingOrderLogicSuccess decides between WeChat and Alipay by
                        // reading zfType.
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
                    default:
                        break;
                }
            }
        });
        payDialog.findViewById(R.id.pay_order_wx_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Swaps both icons so only the tapped method shows as selected.
                pay_order_wx_check.setImageResource(R.mipmap.address_address_selected);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_uncheck);
                select_position = 1;
            }
        });
        payDialog.findViewById(R.id.pay_order_zfb_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_selected);
                select_position = 2;
            }
        });
        payDialog.setCanCancel(false);
        payDialog.setHeightPercent(0.6f);
        payDialog.setGravity(Gravity.BOTTOM);
        payDialog.setAnimation(R.style.DialogBottomAnim);
        payDialog.show();
    }

    private void initAdapter() {
        // Binds each ordered SKU row: image, spec line, title, quantity, price, bonus points and
        // an optional after-sale label.
        mAdapter = new CommonAdapter<OrderDetailsBean.OrderSkuBean>(mContext, R.layout.lv_item_order_good) {
            @Override
            protected void convert(ViewHolder holder, OrderDetailsBean.OrderSkuBean bean, int position) {

                GlideUtil.loadImg(mContext, bean.getItem_img(), (ImageView) holder.getView(R.id.iv_item_order_goods_icon));
                // Size is shown only when length and width are both non-empty and neither is "0";
                // e.g. length "2", width "1.5", unit "m" adds 2m and 1.5m after the spec name,
                // while width "0" shows the spec name alone.
                if (StringUtil.isNotEmpty(bean.getLength()) && StringUtil.isNotEmpty(bean.getWith()) && !"0".equals(bean.getLength()) && !"0".equals(bean.getWith())) {
                    holder.setText(R.id.tv_item_order_goods_Spe, String.format("规格:%s　长度:%s%s　宽度:%s%s", bean.getSku_name(), bean.getLength(), bean.getUnit(), bean.getWith(), bean.getUnit()));
                } else {
                    holder.setText(R.id.tv_item_order_goods_Spe, "规格:" + bean.getSku_name());
                }

                holder.setText(R.id.tv_item_order_goods_title, bean.getItem_name());
                holder.setText(R.id.tv_item_order_goods_number, "X " + bean.getNum());
                holder.setText(R.id.tv_item_order_goods_price, "¥" + bean.getPrice());
                holder.setText(R.id.tv_item_order_goods_integral, "赠送" + bean.getPresent_integral() + "个积分");
                // The after-sale label appears only when aftersale_type is set, and it shows the
                // row's state text, not the type.
                if (TextUtils.isEmpty(bean.getAftersale_type())) {
                    holder.setVisible(R.id.tv_item_me_order_state, false);
                } else {
                    holder.setVisible(R.id.tv_item_me_order_state, true);
                    holder.setText(R.id.tv_item_me_order_state, bean.getState());
                }
            }
        };
        mGoodsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        // Adds a 10-unit transparent gap between goods rows.
        mGoodsRecycler.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mGoodsRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                //商品状态 1:上架，其他为下架
                String goods_status = mAdapter.getAllData().get(position).getGoods_status();
                // Only goods_status "1" opens the product page with the row's item_id; any other
                // value shows the removed-from-sale toast.
                if (goods_status.equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", mAdapter.getAllData().get(position).getItem_id());
                    gotoActivity(CommodityDetailsActivity.class, bundle);
                } else {
                    showToast("该商品已下架");
                }
            }
        });
    }

    /**
     * Requests the full details with type "1"; the reply goes to getAllOrderDetailsSucc.
     */
    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("order_id", orderId);
        map.put("type", "1");
        getPresenter().getAllOrderDetails(map);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, so coming back from payment, after-sale, evaluation or
        // logistics screens shows the current status.
        getData();
        super.onResume();
    }

    @Override
    public void getAllOrderDetailsSucc(OrderDetailsBean bean) {
        showSuccessView();
        mBean = bean;
        // Cached for the pay button, which passes them to showPayDialog.
        orderSn = mBean.getOrder_sn();
        totalPrice = mBean.getTotal_money();
        // First pass maps status 0 to closed, 1 to awaiting payment, 2 to awaiting shipment, 3 to
        // shipped and 4 to completed; for 3 the content line is left to the countdown.
        if ("1".equals(bean.getStatus())) {
            mOrderType.setText("等待付款");
            mOrderContent.setText("买家还没有付款，请耐心等待");
        } else if ("0".equals(bean.getStatus())) {
            mOrderType.setText("交易关闭");
            mOrderContent.setText("订单已取消");
        } else if ("2".equals(bean.getStatus())) {
            mOrderType.setText("待发货");
            mOrderContent.setText("买家已付款，请尽快发货哦");
        } else if ("3".equals(bean.getStatus())) {
            mOrderType.setText("商家已发货");
            startTime();
        } else if ("4".equals(bean.getStatus())) {
            mOrderType.setText("交易成功");
            mOrderContent.setText("订单完成，感谢对广告达人的支持！");
        }
        // zf_type "1" means unpaid, so the pay-time row is hidden; "2" and "3" show the method
        // name and the formatted pay_time.
        if ("1".equals(bean.getZf_type())) {
            mPayType.setText("未支付");
            ll_pay_time.setVisibility(View.GONE);
            mPayTime.setText("");
        } else if ("2".equals(bean.getZf_type())) {
            mPayType.setText("微信支付");
            mPayTime.setText(DateUtil.timeStampStrtimeType(bean.getPay_time(), true));
            ll_pay_time.setVisibility(View.VISIBLE);
        } else if ("3".equals(bean.getZf_type())) {
            mPayType.setText("支付宝支付");
            mPayTime.setText(DateUtil.timeStampStrtimeType(bean.getPay_time(), true));
            ll_pay_time.setVisibility(View.VISIBLE);
        }
        // Rows are replaced only when the SKU list is non-empty; an empty list leaves the previous
        // rows in place.
        if (StringUtil.isListNotEmpty(bean.getOrder_sku())) {
            mAdapter.clearData();
            mAdapter.addAllData(bean.getOrder_sku());
        }

        shop_status = bean.getShop_status();
        // Chat target and dial number both come from the shop's mobile.
        userId = mBean.getShop_mobile();
        userName = mBean.getShop_name();
        userPortrait = mBean.getShop_logo();

        mFreight.setText(bean.getFare());
        mWords.setText(bean.getRemarks());
        mCompany.setText(bean.getShop_name());
        mShopCoupon.setText("-¥" + bean.getShop_discount_amount());
        mPlatformCoupon.setText("-¥" + bean.getSystem_discount_amount());
        mIntegral.setText(bean.getPresent_integral());
        mOrderNumber.setText(bean.getOrder_sn());
        mCreateTime.setText(DateUtil.timeStampStrtimeType(bean.getAdd_time(), true));
        mAddress.setText("收货地址：" + bean.getReceipt_address());
        mName.setText(bean.getReceipt_name());
        phone = bean.getShop_mobile();
        mPhone.setText(bean.getReceipt_mobile());
        mTotalPriceInt.setText(bean.getPay_money());
        // Cleared before rebuilding, because this runs on every resume and would otherwise stack
        // duplicate buttons.
        me_order_details_btn.removeAllViews();
        shop_id = mBean.getShop_id();
        // Buttons are built only when is_refund is "1"; with any other value, or a status outside
        // 0 to 5, the bar stays empty and the first pass's text stands.
        switch (mBean.getIs_refund()) {
            case "1":
                switch (mBean.getStatus()) {
                    case "0":
                        mOrderType.setText("交易关闭");
                        mOrderContent.setText("订单已取消");
                        if (news_status.equals("订单消息")) {
                        } else {
                            me_order_details_btn.addBtnByTitle("删除订单", R.drawable.bg_gray_45_frame, 12);
                        }
                        break;
                    case "1":
                        mOrderType.setText("等待付款");
                        mOrderContent.setText("您下的单还没有支付哦");
                        if (news_status.equals("订单消息")) {
                        } else {
                            me_order_details_btn.addBtnByTitle("取消订单", R.drawable.bg_gray_45_frame, 12);
                            me_order_details_btn.addBtnByTitle("去付款", 12);
                        }
                        break;
                    case "2":
                        mOrderType.setText("待发货");
                        mOrderContent.setText("等待商家发货");
                        if (news_status.equals("订单消息")) {
                        } else {
                            me_order_details_btn.addBtnByTitle("申请售后", R.drawable.bg_gray_45_frame, 12);
                        }
                        break;
                    case "3":
                        mOrderType.setText("商家已发货");
                        // Fixed text; when receipt_time is nonzero, the countdown started in the
                        // first pass overwrites it on each tick, since ticks run after this method
                        // returns.
                        mOrderContent.setText("还剩2天23时59分");
                        if (news_status.equals("订单消息")) {
                        } else {
                            me_order_details_btn.addBtnByTitle("申请售后", R.drawable.bg_gray_45_frame, 12);
                            me_order_details_btn.addBtnByTitle("查看物流", R.drawable.bg_gray_45_frame, 12);
                            me_order_details_btn.addBtnByTitle("确认收货", 12);
                        }
                        break;
                    case "4":
                        mOrderType.setText("交易成功");
                        mOrderContent.setText("请评价商品！");
                        if (news_status.equals("订单消息")) {
                        } else {
                            me_order_details_btn.addBtnByTitle("查看物流", R.drawable.bg_gray_45_frame, 12);
                            me_order_details_btn.addBtnByTitle("去评价", 12);
                        }
                        break;
                    case "5":
                        mOrderType.setText("交易成功");
                        mOrderContent.setText("订单完成，感谢对广告达人的支持！");
                        // Status 5 ignores news_status and shows logistics only when the launching
                        // screen passed STATUS "5".
                        if ("5".equals(status)) {
                            me_order_details_btn.addBtnByTitle("查看物流", R.drawable.bg_gray_45_frame, 12);
                        }
                        break;
                }
                break;
        }
    }

    private void startTime() {
        // Cancels the previous timer so repeated loads don't leave several timers writing the same
        // text view.
        if (timer != null) {
            timer.cancel();
        }
        // A receipt_time of 0 starts no countdown, and the content line keeps the text set by the
        // details callback.
        if (NumberUtil.getInteger(mBean.getReceipt_time()) == 0) {
            return;
        }
        // receipt_time is in seconds; the timer runs that many milliseconds and ticks once per
        // second.
        timer = new CountDownTimer(NumberUtil.getInteger(mBean.getReceipt_time()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                //将倒计时精确到秒
                millisUntilFinished = millisUntilFinished / 1000;
                // Splits whole seconds into parts; e.g. 90061 gives 1 day, 1 hour, 1 minute, 1
                // second, shown as 剩01天01小时 01:01; 3725 gives 剩01小时 01:02:05 style output as 01
                // hours, 02:05; 59 gives 剩 00:59.
                long day = millisUntilFinished / (60 * 60 * 24);
                long hour = (millisUntilFinished % (60 * 60 * 24)) / (60 * 60);
                long minute = (millisUntilFinished % (60 * 60)) / 60;
                long second = millisUntilFinished % 60;


                // Writes only while the loaded order is still status 3; mBean is replaced on each
                // load, so a later status stops the updates.
                if ("3".equals(mBean.getStatus())) {
                    if (day > 0) {
                        mOrderContent.setText(String.format("剩%s天%s小时　%s:%s", toTwoNum(day), toTwoNum(hour), toTwoNum(minute), toTwoNum(second)));
                    } else if (hour > 0) {
                        mOrderContent.setText(String.format("剩%s小时　%s:%s", toTwoNum(hour), toTwoNum(minute), toTwoNum(second)));
                    } else {
                        mOrderContent.setText(String.format("剩　%s:%s", toTwoNum(minute), toTwoNum(second)));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Called when the countdown reaches zero.
                requestData();
            }
        }.start();
    }

    /**
     * Pattern "00" pads to at least two digits: 7 gives "07", 12 gives "12", 150 stays "150".
     */
    public String toTwoNum(long num) {
        DecimalFormat df = new DecimalFormat("00");
        return df.format(num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it doesn't tick and write to views after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void deleteOrderSucc(ResultBean bean) {
        // The order no longer exists, so listeners are notified and the screen closes instead of
        // reloading.
        showToast("删除成功");
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }

    @Override
    public void cancelOrderSucc(ResultBean bean) {
        showToast("取消订单");
        // Reloads to show the closed state and posts an event so other screens can refresh.
        getData();
        EventBus.getDefault().post(new OrderOperationEvent());
    }

    @Override
    public void confirmOrderSucc(ResultBean bean) {
        showToast("确认收货成功");
        getData();
        EventBus.getDefault().post(new OrderOperationEvent());
    }

    @Override
    public void paymentProcessingOrderLogicSuccess(ZFBWeChatBean bean) {
        // Branches on the zfType set when the user confirmed the pay dialog; any value other than
        // 2 takes the Alipay path.
        if (zfType == 2) {
            //初始化sdk
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, null);
            // Sends the request only when the WeChat app is installed; otherwise the user is told
            // to install it.
            if (api != null && api.isWXAppInstalled()) {
                WXPayEntryActivity.setType(2);
                // The API was created with a null app id, so it is registered with the
                // server-supplied app id before sending.
                api.registerApp(bean.getAppid());
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.nonceStr = bean.getNoncestr();
                // PayReq fields are strings and are filled directly from the server's signed
                // parameters; the timestamp is converted to text.
                request.timeStamp = String.valueOf(bean.getTimestamp());
                request.packageValue = bean.getPackageX();
                request.sign = bean.getSign();
                // The WeChat SDK reports the payment result to the app's wxapi WXPayEntryActivity,
                // not to this screen.
                api.sendReq(request);
            } else {
                showToast("请先安装微信客户端");
            }
        } else {
            // A new handler per payment, bound to the looper of the thread that runs this
            // callback; the result is handled on that thread.
            mAliPayHandler = new AliPayHandler(this);
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(MeOrderDetailsActivity.this);

                    // payV2 blocks until the payment flow ends, so it runs on a pool thread; true
                    // lets the SDK show its loading indicator.
                    Map<String, String> result = alipay.payV2(bean.getData(), true);
                    // The result map goes back through the handler so that toasts and navigation
                    // happen on the handler's thread.
                    Message msg = mAliPayHandler.obtainMessage();
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            });
        }
    }

    void paySuccess() {
        // Posts the event for other listeners and opens the success screen; this screen stays in
        // the back stack.
        EventBus.getDefault().post(new ConfirmOrderEvent());
        gotoActivity(PaymentSuccessActivity.class);
    }

    @Override
    public void showErrorMsg(String msg) {
        // Only this exact message triggers the logout flow; any other error is shown as a toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void requestData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_me_order_details;
    }

    /**
     * Set each time an Alipay payment starts; read by the pool thread to post its result.
     */
    AliPayHandler mAliPayHandler;

    /**
     * Static class holding the activity weakly, so a pending result does not keep a closed screen
     * alive; if the activity is gone, the result is dropped.
     */
    public static class AliPayHandler extends Handler {
        private WeakReference<MeOrderDetailsActivity> weakReference;

        AliPayHandler(MeOrderDetailsActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            @SuppressWarnings("unchecked")
            Map<String, String> result = (Map<String, String>) msg.obj;
            /**对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知*/
            AliPayResultBean resultBean = new AliPayResultBean(result);
            // On success shows a toast and runs paySuccess; otherwise shows the prompt text taken
            // from the result.
            if (resultBean.isSuccess()) {
                MeOrderDetailsActivity activity = weakReference.get();
                if (activity != null) {
                    activity.showToast("支付成功");
                    activity.paySuccess();
                }
            } else {
                MeOrderDetailsActivity activity = weakReference.get();
                if (activity != null) {
                    activity.showToast(resultBean.getPromptText());
                }
            }
        }
    }
}
