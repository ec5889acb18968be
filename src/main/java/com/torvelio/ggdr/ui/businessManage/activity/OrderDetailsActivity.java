package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.OrderOperationEvent;
import com.torvelio.ggdr.ui.businessManage.bean.AfterSaleDetailsBean;
import com.torvelio.ggdr.ui.businessManage.bean.ResultBean;
import com.torvelio.ggdr.ui.businessManage.contract.AfterSaleDetailsContract;
import com.torvelio.ggdr.ui.businessManage.presenter.AfterSaleDetailsPresenter;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.me.activity.PpRetrievedActivity;
import com.torvelio.ggdr.ui.me.activity.SetPasswordActivity;
import com.torvelio.ggdr.util.LogUtil;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PhoneUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.CommonDialog;
import com.torvelio.ggdr.widget.Keyboard;
import com.torvelio.ggdr.widget.PayEditText;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.GridItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideApp;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.DisplayUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货订单详情
 */
public class OrderDetailsActivity extends BaseActivity<AfterSaleDetailsContract.Presenter> implements AfterSaleDetailsContract.View {
    private static final String ORDER_ID = "ORDER_ID";
    private static final String TYPE = "TYPE";
    String orderId = "", type = "", item_id;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.roundImage)
    ImageView mRoundImage;
    @BindView(R.id.txt_unit)
    TextView mUnit;
    @BindView(R.id.txt_count)
    TextView mCount;
    @BindView(R.id.txt_refund_time)
    TextView mRefundTime;
    @BindView(R.id.txt_refund_reason)
    TextView mRefundReason;
    @BindView(R.id.txt_order_type)
    TextView mOrderType;
    @BindView(R.id.txt_order_content)
    TextView mOrderContent;
    @BindView(R.id.lay_buy_type)
    LinearLayout mBuyType;
    @BindView(R.id.txt_buy_content1)
    TextView mBuyContent1;
    @BindView(R.id.txt_buy_content2)
    TextView mBuyContent2;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.txt_refund_count)
    TextView mRefundCount;
    CommonAdapter<String> mImgAdapter;
    @BindView(R.id.txt_refund_order)
    TextView mRefundOrder;
    @BindView(R.id.txt_refund_message)
    TextView mRefundMessage;
    @BindView(R.id.txt_refund_total_price)
    TextView mRefundTotalPrice;
    @BindView(R.id.txt_refund_price)
    TextView mRefundPrice;
    @BindView(R.id.txt_refuse)
    TextView mRefuse;
    @BindView(R.id.txt_agree)
    TextView mAgree;
    @BindView(R.id.txt_refund_total_price_two)
    TextView mRefundTotalPriceTwo;
    @BindView(R.id.txt_refund_price_two)
    TextView mRefundPriceTwo;
    @BindView(R.id.txt_total_price)
    TextView mTotalPrice;
    @BindView(R.id.txt_goods_state)
    TextView mGoodsState;
    @BindView(R.id.lay_state)
    LinearLayout mLayState;
    @BindView(R.id.txt_price_type)
    TextView mPriceType;
    @BindView(R.id.txt_message_type)
    TextView mMessageType;
    @BindView(R.id.txt_explain)
    TextView mExplain;
    @BindView(R.id.txt_reason)
    TextView mReason;
    @BindView(R.id.txt_order_number_type)
    TextView mOrderNumberType;
    private PayEditText payEditText;
    /**
     * Twelve keys for a 3-column pad. Index 9 is left blank and index 11 is backspace; the key
     * listener in initPassword depends on these positions.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};
    private String phone = "13000000000", userId, userName, userPortrait;
    private BaseDialog mPasswordDialog;
    private String order_sn;

    /**
     * Starts this screen for one after-sale order. Type "3" is exchange, "2" is return with refund
     * and anything else is return only, as handled in initView.
     */
    public static void show(Context context, String orderId, String type) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(ORDER_ID, orderId);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public AfterSaleDetailsContract.Presenter initPresenter() {
        return new AfterSaleDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_details;
    }

    @Override
    public void initView() {
        setTitleBar("订单详情");
        orderId = getIntent().getStringExtra(ORDER_ID);
        type = getIntent().getStringExtra(TYPE);
        initAdapter();
        // Type "3" is an exchange, so the price rows and the state row are hidden. Type "2" is
        // return with refund, and any other value gets the return-only labels.
        if ("3".equals(type)) {
            findViewById(R.id.lay_total_price).setVisibility(View.GONE);
            findViewById(R.id.lay_refund_price).setVisibility(View.GONE);
            mLayState.setVisibility(View.GONE);
            mMessageType.setText("换货信息");
            mExplain.setText("换货说明");
            mReason.setText("换货原因：");
            mPriceType.setText("订单金额：");
            mOrderNumberType.setText("换货编号：");
        } else if ("2".equals(type)) {
            findViewById(R.id.lay_total_price).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_refund_price).setVisibility(View.VISIBLE);
            mLayState.setVisibility(View.VISIBLE);
            mMessageType.setText("退货退款信息");
            mExplain.setText("退货退款说明");
            mReason.setText("退货原因：");
            mPriceType.setText("退款金额：");
            mOrderNumberType.setText("退款编号：");
        } else {
            findViewById(R.id.lay_total_price).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_refund_price).setVisibility(View.VISIBLE);
            mLayState.setVisibility(View.VISIBLE);
            mMessageType.setText("退货信息");
            mExplain.setText("退货说明");
            mReason.setText("退货原因：");
            mPriceType.setText("退款金额：");
            mOrderNumberType.setText("退货编号：");
        }

        findViewById(R.id.layout_call).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                new CommonDialog(mContext, "你确定拨打电话吗？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            // ACTION_DIAL opens the dialer with the number filled in. The call is
                            // placed only if the user presses call there.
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
            public void safeClick(View v) {
                if (!StringUtil.isEmpty(userId)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chatType", 1);
                    bundle.putString("userId", userId);
                    bundle.putString("name", userName);
                    bundle.putString("portrait", userPortrait);
                    gotoActivity(ChatActivity.class, bundle);
                }
            }
        });
        findViewById(R.id.txt_refuse).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                RefuseReasonActivity.show(OrderDetailsActivity.this, orderId);
            }
        });
        findViewById(R.id.txt_agree).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
                // The action is picked by the button's current label, which
                // getAfterSaleDetailsSuccess sets per status. These strings must match those
                // labels exactly, including the spaces around " 去发货 ".
                if ("确认收货".equals(mAgree.getText().toString())) {
                    new CommonDialog(mContext, "你确定收货吗？", new CommonDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                initPassword(false);
                            } else {
                                dialog.dismiss();
                            }
                        }
                    }).setPositiveButton("确定").setNegativeButton("取消").show();
                } else if (" 去发货 ".equals(mAgree.getText().toString())) {
                    // order_sn comes from the last loaded details and stays null until a load
                    // succeeds.
                    FillInWaybillActivity.show(mContext, orderId, "2", order_sn);
                } else {
                    // Approval needs a pay password. If the user data or its user_info is missing,
                    // or set_pay_password is 0, the user is sent to set one instead of being asked
                    // for it.
                    if (SPConfig.getUserData() != null) {
                        if (SPConfig.getUserData().getUser_info() != null) {
                            if (SPConfig.getUserData().getUser_info().getSet_pay_password() == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putString("keyType", "typePay");
                                gotoActivity(SetPasswordActivity.class, bundle);
                            } else {
                                initPassword(true);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("keyType", "typePay");
                            gotoActivity(SetPasswordActivity.class, bundle);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("keyType", "typePay");
                        gotoActivity(SetPasswordActivity.class, bundle);
                    }
                }
            }
        });
        findViewById(R.id.ll_order_details_goods).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View v) {
            }
        });
    }

    void getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("id", orderId);
        // The request always sends type "1". The type extra from the intent only changes labels in
        // initView.
        map.put("type", "1");
        getPresenter().getAfterSaleDetails(map);
    }

    @Override
    protected void onResume() {
        // Reloads the details on every resume, so the screen shows changes made in the refuse,
        // waybill or password screens after returning.
        getData();
        super.onResume();
    }

    private void initAdapter() {
        mImgAdapter = new CommonAdapter<String>(mContext, R.layout.cell_order_details_img) {
            @Override
            protected void convert(ViewHolder holder, String imageUrl, int position) {
                ImageView imageView = holder.getView(R.id.im_portrait);
                ViewGroup.LayoutParams para = imageView.getLayoutParams();
                // Each cell side is a third of the screen width minus 32dp. For example, a 1080px
                // screen at density 3 gives (1080 - 96) / 3 = 328px, square.
                para.width = (DisplayUtil.getScreenWidth(OrderDetailsActivity.this) - DisplayUtil.dip2px(OrderDetailsActivity.this, 32)) / 3;
                para.height = (DisplayUtil.getScreenWidth(OrderDetailsActivity.this) - DisplayUtil.dip2px(OrderDetailsActivity.this, 32)) / 3;
                imageView.setLayoutParams(para);
                GlideUtil.loadImg(OrderDetailsActivity.this, imageUrl, holder.getView(R.id.im_portrait));
            }
        };
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        mRecyclerView.addItemDecoration(new GridItemDecoration(mContext, 10, R.color.white));
        mRecyclerView.setAdapter(mImgAdapter);
        mImgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            }
        });
    }

    /**
     * Builds a new bottom dialog on every call. isAgree picks the request sent with the entered
     * password: true approves the request through refundPass, false confirms receipt of returned
     * goods through confirmDelivery.
     */
    private void initPassword(final boolean isAgree) {
        mPasswordDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_recharge;
            }
        };
        mPasswordDialog.setAnimation(R.style.DialogBottomAnim);
        mPasswordDialog.setGravity(Gravity.BOTTOM);
        TextView txt_forgetPassword = (TextView) mPasswordDialog.findViewById(R.id.tv_forgetPassword);
        txt_forgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(PpRetrievedActivity.class);
            }
        });
        ImageView iv_back = mPasswordDialog.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPasswordDialog.dismiss();
            }
        });
        payEditText = (PayEditText) mPasswordDialog.findViewById(R.id.PayEditText_pay);
        Keyboard keyboard = (Keyboard) mPasswordDialog.findViewById(R.id.KeyboardView_pay);
        keyboard.setKeyboardKeys(KEY);
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Key positions follow KEY. Positions 0 to 8 and 10 are digits, 9 is the blank key
                // and is ignored, and 11 is "<<", which deletes one digit. Reordering KEY means
                // changing these indices too.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 11) {
                    payEditText.remove();
                }
            }
        });
        //密码输入完成监听事件
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                // The dialog closes before the request is sent. The outcome arrives through
                // refundPassSuccess, confirmDeliverySuccess or showErrorMsg.
                mPasswordDialog.dismiss();
                if (isAgree) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    map.put("id", orderId);
                    map.put("pay_password", password);
                    getPresenter().refundPass(map);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("key", SPConfig.isKey());
                    map.put("id", orderId);
                    map.put("pay_password", password);
                    getPresenter().confirmDelivery(map);
                }
            }
        });
        mPasswordDialog.show();
    }

    @Override
    public void getAfterSaleDetailsSuccess(AfterSaleDetailsBean bean) {
        showSuccessView();
        if (bean != null) {
            item_id = bean.getItem_id();
            order_sn = bean.getOrder_sn();
            if (!TextUtils.isEmpty(bean.getMoney()) && bean.getMoney().contains(".")) {
                LogUtil.getInstance().e(bean.getMoney());
                // Splits the amount into an integer part and a fraction part shown in separate
                // views, e.g. "128.50" gives "128" and ".50".
                String strs[] = bean.getMoney().split("\\.");
                if (strs.length != 0) {
                    mRefundTotalPrice.setText(strs[0]);
                    mRefundPrice.setText(strs[0]);
                    mRefundTotalPriceTwo.setText("." + strs[1]);
                    mRefundPriceTwo.setText("." + strs[1]);
                }
            } else {
                // Without a dot the whole amount goes into the integer views and the first
                // fraction view is cleared.
                mRefundTotalPrice.setText(bean.getMoney());
                mRefundPrice.setText(bean.getMoney());
                mRefundTotalPriceTwo.setText("");
            }
            mImgAdapter.clearData();
            if (StringUtil.isListNotEmpty(bean.getAservice_img())) {
                mImgAdapter.addAllData(bean.getAservice_img());
            }
            // The buyer's mobile number serves as the chat user id. The chat button does nothing
            // until this is set.
            userId = bean.getBuyer_mobile();
            phone = bean.getBuyer_mobile();
            userName = bean.getBuyer_name();
            userPortrait = bean.getBuyer_logo();
            mTotalPrice.setText(bean.getMoney());
            mRefundReason.setText(bean.getAservice_reason());
            mRefundCount.setText(bean.getNum());
            mRefundTime.setText(DateUtil.timeStampStrtimeType(bean.getAdd_time(), true));
            mRefundOrder.setText(bean.getRefund_sn());
            mRefundMessage.setText(bean.getDesc());
            GlideApp.with(mContext).load(bean.getItem_img()).centerCrop().into(mRoundImage);
            mName.setText(bean.getItem_name());
            // Length and width are appended only when both are present and neither is "0".
            if (StringUtil.isNotEmpty(bean.getLength()) && StringUtil.isNotEmpty(bean.getWith()) && !"0".equals(bean.getLength()) && !"0".equals(bean.getWith())) {
                mUnit.setText("规格:" + bean.getSku_name() + "　长度:" + bean.getLength() + "　宽度:" + bean.getWith());
            } else
                mUnit.setText("规格:" + bean.getSku_name());
            mCount.setText("X " + bean.getNum());
            // Status codes mean different things per aftersale_type. For type 1, "2" is refund
            // agreed and "3" is refused. For types 2 and 3, "2" is refused and "3" is agreed. A
            // status not listed leaves the views as they were.
            if ("1".equals(bean.getAftersale_type())) {
                if ("1".equals(bean.getStatus())) {
                    setBtnVisibility(true, true);
                    mOrderType.setText("等待处理");
                    mOrderContent.setText("请尽快处理订单");
                } else if ("2".equals(bean.getStatus())) {
                    setBtnVisibility(false, false);
                    mOrderType.setText("同意退款");
                    mOrderContent.setText("已退款给买家");
                } else if ("3".equals(bean.getStatus())) {
                    setBtnVisibility(false, false);
                    mOrderType.setText("拒绝买家退款");
                    mOrderContent.setText(bean.getRefuse_reason());
                } else if ("4".equals(bean.getStatus())) {
                    setBtnVisibility(false, false);
                    mOrderType.setText("交易关闭");
                    mOrderContent.setText("买家已取消退款");
                }
                // This type never shows the buyer's return shipping block.
                mBuyType.setVisibility(View.GONE);
            } else if ("2".equals(bean.getAftersale_type())) {
                //退货退款
                switch (bean.getStatus()) {
                    case "1": //等待处理
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(true, true);
                        mOrderType.setText("等待处理");
                        mOrderContent.setText("请尽快处理退货退款订单");
                        break;
                    case "2": //拒绝退款
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("拒绝买家退货退款");
                        mOrderContent.setText(bean.getRefuse_reason());
                        break;
                    case "3": //同意退款申请
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("退货退款申请同意");
                        mOrderContent.setText("请等待买家发货");
                        break;
                    case "4": //退货中
                        // Return shipping and the shop address appear only once the buyer has sent
                        // goods back: statuses 4 and 5 here, and 4, 5 and 7 for exchanges.
                        mBuyContent1.setText("寄回商品的物流单号：\n" + bean.getBuyer_delivery_company_name() + "：" + bean.getBuyer_delivery_company_sn());
                        mBuyContent2.setText("退货地址："+bean.getShop_address() + "，" + bean.getShop_name() + "，" + bean.getShop_mobile());
                        mBuyType.setVisibility(View.VISIBLE);
                        // Only the agree button stays, relabelled so that its click confirms
                        // receipt.
                        setBtnVisibility(true, false);
                        mAgree.setText("确认收货");
                        mOrderType.setText("退货退款申请同意");
                        mOrderContent.setText("买家已发货，等待商家收货");
                        break;
                    case "5": //退货退款完成
                        mBuyContent1.setText("寄回商品的物流单号：\n" + bean.getBuyer_delivery_company_name() + "：" + bean.getBuyer_delivery_company_sn());
                        mBuyContent2.setText("退货地址："+bean.getShop_address() + "，" + bean.getShop_name() + "，" + bean.getShop_mobile());
                        mBuyType.setVisibility(View.VISIBLE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("退货退款完成");
                        mOrderContent.setText(DateUtil.timeStampStrtimeType(bean.getFinish_time(), true));
                        break;
                    case "6": //退款关闭
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("交易关闭");
                        mOrderContent.setText("买家已取消退货退款申请");
                        break;
                }
            } else if ("3".equals(bean.getAftersale_type())) {
                switch (bean.getStatus()) {
                    case "1":
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(true, true);
                        mOrderType.setText("等待处理");
                        mOrderContent.setText("请尽快处理订单");
                        break;
                    case "2":
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("拒绝买家换货");
                        mOrderContent.setText(bean.getRefuse_reason());
                        break;
                    case "3":
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("换货申请同意");
                        mOrderContent.setText("请等待买家发货");
                        break;
                    case "4":
                        mBuyContent1.setText("寄回商品的物流单号：\n" + bean.getBuyer_delivery_company_name() + "：" + bean.getBuyer_delivery_company_sn());
                        mBuyContent2.setText("退货地址："+bean.getShop_address() + "，" + bean.getShop_name() + "，" + bean.getShop_mobile());
                        mBuyType.setVisibility(View.VISIBLE);
                        setBtnVisibility(true, false);
                        mAgree.setText("确认收货");
                        mOrderType.setText("买家已发货");
                        mOrderContent.setText("请耐心等待");
                        break;
                    case "5":
                        mBuyContent1.setText("寄回商品的物流单号：\n" + bean.getBuyer_delivery_company_name() + "：" + bean.getBuyer_delivery_company_sn());
                        mBuyContent2.setText("退货地址："+bean.getShop_address() + "，" + bean.getShop_name() + "，" + bean.getShop_mobile());
                        mBuyType.setVisibility(View.VISIBLE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("商家已发货，换货完成");
                        mOrderContent.setText(DateUtil.timeStampStrtimeType(bean.getFinish_time(), true));
                        break;
                    case "6":
                        mBuyType.setVisibility(View.GONE);
                        setBtnVisibility(false, false);
                        mOrderType.setText("交易关闭");
                        mOrderContent.setText("买家已取消换货申请");
                        break;
                    case "7":
                        mBuyContent1.setText("寄回商品的物流单号：\n" + bean.getBuyer_delivery_company_name() + "：" + bean.getBuyer_delivery_company_sn());
                        mBuyContent2.setText("退货地址："+bean.getShop_address() + "，" + bean.getShop_name() + "，" + bean.getShop_mobile());
                        mBuyType.setVisibility(View.VISIBLE);
                        setBtnVisibility(true, false);
                        // This label, spaces included, makes the agree button open the waybill
                        // screen instead of the password dialog.
                        mAgree.setText(" 去发货 ");
                        mOrderType.setText("等待发货");
                        mOrderContent.setText("请尽快发货");
                        break;
                }
            }

            // The goods state comes from the server only for type 1. Types 2 and 3 show fixed
            // received text.
            if ("1".equals(bean.getAftersale_type())) {
                mGoodsState.setText(bean.getGoods_state());
            } else if ("2".equals(bean.getAftersale_type())) {
                mGoodsState.setText("已收到货");
            } else if ("3".equals(bean.getAftersale_type())) {
                mGoodsState.setText("已收到货");
            }

        }
    }

    private void setBtnVisibility(boolean agree, boolean refuse) {
        // Uses GONE rather than INVISIBLE so a hidden button takes no space in the row.
        mAgree.setVisibility((agree ? View.VISIBLE : View.GONE));
        mRefuse.setVisibility((refuse ? View.VISIBLE : View.GONE));
    }

    @Override
    public void refundPassSuccess(ResultBean bean) {
        showToast("审核成功");
        // Posting OrderOperationEvent tells other subscribers the order changed before this screen
        // closes.
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }

    @Override
    public void confirmDeliverySuccess(ResultBean bean) {
        showToast("确认收货成功");
        EventBus.getDefault().post(new OrderOperationEvent());
        finish();
    }


    @Override
    public void showErrorMsg(String msg) {
        // The exact text "请登录" triggers the forced logout through LoginDownlineUtil instead of a
        // toast.
        if ("请登录".equals(msg)) {
            LoginDownlineUtil.downline(this);
        } else showToast(msg);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }

    @Override
    public void requestData() {

    }
}
