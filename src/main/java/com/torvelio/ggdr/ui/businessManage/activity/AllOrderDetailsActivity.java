/*
 * Shows one order from the seller's side and lets the seller act on it according to its status.
 * The order id arrives as an intent extra, and onResume asks the presenter to load the details.
 * The presenter calls back into getAllOrderDetailsSuccess, which fills the views and stores the
 * values that the click handlers read later: phone, the buyer id, name and portrait, order_sn and
 * totalPrice. While the order waits for payment, the seller can lower the price through
 * ModifyDialog. While it is shipped, a CountDownTimer counts down the receipt time and reloads the
 * order when it ends.
 */
package com.torvelio.ggdr.ui.businessManage.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.businessManage.bean.AllOrderDetailsBean;
import com.torvelio.ggdr.ui.businessManage.contract.AllOrderDetailsContract;
import com.torvelio.ggdr.ui.businessManage.dialog.ModifyDialog;
import com.torvelio.ggdr.ui.businessManage.presenter.AllOrderDetailsPresenter;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.util.CashierInputFilter;
import com.torvelio.ggdr.util.LoginDownlineUtil;
import com.torvelio.ggdr.util.PhoneUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.util.SafeClickListener;
import com.yang.base.utils.string.StringUtil;
import com.torvelio.ggdr.widget.CommonDialog;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.MultiItemTypeAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.adapter.rvadapter.utils.ListItemDecoration;
import com.yang.base.base.BaseActivity;
import com.yang.base.glide.GlideUtil;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.number.NumberUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class AllOrderDetailsActivity extends BaseActivity<AllOrderDetailsContract.Presenter> implements AllOrderDetailsContract.View {

    /**
     * Intent extra key: show writes the id under it and initView reads it back into orderId.
     */
    private static final String ORDER_ID = "ORDER_ID";
    @BindView(R.id.txt_order_type)
    TextView mOrderType;
    @BindView(R.id.txt_order_content)
    TextView mOrderContent;
    @BindView(R.id.txt_freight)
    TextView mFreight;
    @BindView(R.id.txt_shop_coupon)
    TextView mShopCoupon;
    @BindView(R.id.txt_platform_coupon)
    TextView mPlatformCoupon;
    @BindView(R.id.txt_integral)
    TextView mIntegral;
    @BindView(R.id.txt_total_price_int)
    TextView mTotalPriceInt;
    @BindView(R.id.txt_order_number)
    TextView mOrderNumber;
    @BindView(R.id.txt_pay_type)
    TextView mPayType;
    @BindView(R.id.txt_create_time)
    TextView mCreateTime;
    @BindView(R.id.goods_recycler)
    RecyclerView mGoodsRecycler;
    private CommonAdapter<AllOrderDetailsBean.OrderSkuBean> mAdapter;
    @BindView(R.id.txt_logistics)
    TextView mLogistics;
    @BindView(R.id.txt_agree) //发货
            TextView mAgree;
    @BindView(R.id.txt_modify) //修改金额
            TextView txt_modify;
    @BindView(R.id.lay_words)
    LinearLayout mLayWords;
    @BindView(R.id.txt_words)
    TextView mWords;
    @BindView(R.id.txt_address)
    TextView mAddress;
    @BindView(R.id.txt_name)
    TextView mName;
    @BindView(R.id.txt_phone)
    TextView mPhone;
    private AllOrderDetailsBean mBean;
    @BindView(R.id.txt_shop_name)
    TextView mShopName;
    private ModifyDialog dialog;
    /**
     * Holds pay_money from the latest load as a string. It pre-fills the price dialog and is the
     * upper bound a new price is checked against.
     */
    private String totalPrice;

    /**
     * Receipt countdown for shipped orders. It is cancelled before a new one starts and again in
     * onDestroy.
     */
    private CountDownTimer timer;
    /**
     * These fields stay at their defaults until the first successful load fills them, so a click
     * that comes earlier uses empty or null values.
     */
    private String orderId = "";
    private String phone = "";
    private String userId;
    private String userName;
    private String userPortrait;
    private String order_sn = "";

    /**
     * The second argument is stored under ORDER_ID and becomes orderId in initView.
     */
    public static void show(Context context, String userId) {
        Intent intent = new Intent(context, AllOrderDetailsActivity.class);
        intent.putExtra(ORDER_ID, userId);
        context.startActivity(intent);
    }

    @Override
    public AllOrderDetailsContract.Presenter initPresenter() {
        return new AllOrderDetailsPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_order_details;
    }

    @Override
    public void initView() {
        setTitleBar("订单详情");
        orderId = getIntent().getStringExtra(ORDER_ID);
        initAdapter();
        // Asks for confirmation first, then hands the receipt phone from the last load to
        // PhoneUtil with the dial action string.
        findViewById(R.id.layout_call).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                CommonDialog commonDialog = new CommonDialog(mContext, "你确定拨打电话吗？", new CommonDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            PhoneUtil.call(mContext, phone, "android.intent.action.DIAL");
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).setPositiveButton("确定").setNegativeButton("取消");
                commonDialog.show();
            }
        });
        findViewById(R.id.lay_chat).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // userId is null until details load, so a chat tap before then does nothing. Once
                // set, it holds the buyer's mobile number.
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

        findViewById(R.id.txt_agree).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                // Opens the waybill screen with the order id, the fixed "1" and the order_sn
                // captured by the last load. onResume then reloads the order when the seller comes
                // back.
                FillInWaybillActivity.show(AllOrderDetailsActivity.this, orderId, "1", order_sn);

            }
        });
        findViewById(R.id.txt_logistics).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                SeeLogisticsActivity.show(AllOrderDetailsActivity.this, orderId);
            }
        });
        findViewById(R.id.txt_modify).setOnClickListener(new SafeClickListener() {
            @Override
            public void safeClick(View view) {
                initModify();
            }
        });

    }

    /**
     * Each tap builds a fresh dialog and stores it in the dialog field, so getModifySicess can
     * dismiss the one the request came from.
     */
    private void initModify() {
        dialog = new ModifyDialog(mContext);
        dialog.show();

        final EditText edt = (EditText) dialog.findViewById(R.id.dialog_modify_edt);
        // The button bound to the "no" id only closes the dialog, and the one bound to the "ok" id
        // validates and submits.
        Button btnOk = (Button) dialog.findViewById(R.id.dialog_modify_btn_no);
        Button btn_y = (Button) dialog.findViewById(R.id.dialog_modify_btn_ok);
        edt.setText(totalPrice);
        edt.setFilters(new InputFilter[]{new CashierInputFilter()});
        edt.setFocusable(true);
        edt.setFocusableInTouchMode(true);
        edt.requestFocus();
        // This local one-shot Timer is separate from the countdown field. After 220 ms it toggles
        // the soft keyboard from the timer thread, then cancels itself.
        final java.util.Timer timer = new java.util.Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                timer.cancel();
            }
        }, 220);
        // Puts the cursor after the pre-filled price so the user can edit from the end.
        edt.setSelection(edt.getText().toString().length());
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btn_y.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty text, below 0.01, above the current total, equal to
                // the total, and only then a request. With total "100.00", entering "0" shows the
                // zero toast, "120" shows the too-large toast, "100" just closes, and "80" sends
                // total_money "80".
                if ("".equals(edt.getText().toString())) {
                    showToast("请输入您的金额");
                } else if (NumberUtil.getDouble(edt.getText().toString()) < 0.01) {
                    showToast("金额不能为0");
                } else if (NumberUtil.getDouble(edt.getText().toString()) > NumberUtil.getDouble(totalPrice)) {
                    showToast("输入金额不能大于合计金额");
                } else if (NumberUtil.getDouble(edt.getText().toString()) == NumberUtil.getDouble(totalPrice)) {
                    dialog.dismiss();
                } else {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    stringObjectMap.put("key", SPConfig.isKey());
                    stringObjectMap.put("order_id", orderId);
                    stringObjectMap.put("total_money", edt.getText().toString());
                    getPresenter().getModify(stringObjectMap);
                }


            }
        });


    }

    /**
     * Called from onResume, after a successful price change and when the receipt countdown ends,
     * so the screen shows the server state after each one.
     */
    void getData() {
        // Asks for the order by id with type "1". The result comes back in
        // getAllOrderDetailsSuccess.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("key", SPConfig.isKey());
        stringObjectMap.put("id", orderId);
        stringObjectMap.put("type", "1");
        getPresenter().getAllOrderDetails(stringObjectMap);
    }

    /**
     * Left empty: loading starts from onResume.
     */
    @Override
    public void requestData() {
    }

    @Override
    protected void onResume() {
        // Reloads each time the screen comes back, so changes made on the waybill or other screens
        // appear.
        getData();
        super.onResume();
    }

    private void initAdapter() {
        // Binds one row per ordered SKU: image, spec, name, quantity, price and bonus points. The
        // row's state label is always hidden here.
        mAdapter = new CommonAdapter<AllOrderDetailsBean.OrderSkuBean>(mContext, R.layout.cell_all_order_goods) {
            @Override
            protected void convert(ViewHolder holder, final AllOrderDetailsBean.OrderSkuBean bean, int position) {

                GlideUtil.loadImg(mContext, bean.getItem_img(), (ImageView) holder.getView(R.id.roundImage));
                holder.setText(R.id.txt_unit, "规格：" + bean.getSku_name());
                holder.setText(R.id.txt_name, bean.getItem_name());

                holder.setText(R.id.txt_count, "X " + bean.getNum());
                holder.setText(R.id.txt_price, "¥" + bean.getPrice());
                holder.setText(R.id.txt_integral, "赠送" + bean.getPresent_integral() + "个积分");
                holder.setVisible(R.id.tv_item_me_order_state, false);
            }
        };
        mGoodsRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        mGoodsRecycler.addItemDecoration(new ListItemDecoration(mContext, 10, R.color.trans));
        mGoodsRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only goods_status "1" opens the product page with its item_id. Any other status
                // shows the "item is off the shelf" toast.
                if (mAdapter.getAllData().get(position).getGoods_status().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", mAdapter.getAllData().get(position).getItem_id());
                    gotoActivity(CommodityDetailsActivity.class, bundle);
                } else {
                    showToast("该商品已下架");
                }

            }
        });
    }

    @Override
    public void getAllOrderDetailsSuccess(AllOrderDetailsBean bean) {
        // Each load overwrites mBean and the cached strings, so later clicks and countdown ticks
        // read the newest data.
        showSuccessView();
        mBean = bean;
        mFreight.setText(bean.getFare());
        mWords.setText(bean.getRemarks());
        totalPrice = bean.getPay_money();
        mTotalPriceInt.setText(bean.getPay_money());
        mShopName.setText(bean.getShop_name());
        order_sn = bean.getOrder_sn();
        // Status picks the headline and which of the logistics, ship and modify buttons show: "1"
        // awaits payment and allows a price change, "0" is closed, "2" awaits shipping, "3" is
        // shipped with a countdown, and "4" and "5" are complete. Any other value leaves the views
        // as they were.
        if ("1".equals(bean.getStatus())) {
            mOrderType.setText("等待付款");
            mOrderContent.setText("买家还没有付款，请耐心等待");
            mLogistics.setVisibility(View.GONE);
            mAgree.setVisibility(View.GONE);
            txt_modify.setVisibility(View.VISIBLE);
        } else if ("0".equals(bean.getStatus())) {
            mOrderType.setText("交易关闭");
            mLogistics.setVisibility(View.GONE);
            mOrderContent.setText("订单已取消");
            mAgree.setVisibility(View.GONE);
            txt_modify.setVisibility(View.GONE);
        } else if ("2".equals(bean.getStatus())) {
            mOrderType.setText("待发货");
            mLogistics.setVisibility(View.GONE);
            mOrderContent.setText("买家已付款，请尽快发货哦");
            mAgree.setVisibility(View.VISIBLE);
            mAgree.setText(" 去发货 ");
            txt_modify.setVisibility(View.GONE);
        } else if ("3".equals(bean.getStatus())) {
            mOrderType.setText("商家已发货");
            mLogistics.setVisibility(View.VISIBLE);

            // No fixed message is set for status "3"; the countdown ticks write mOrderContent
            // instead.
            startTime();
            mAgree.setVisibility(View.GONE);
            txt_modify.setVisibility(View.GONE);

        } else if ("4".equals(bean.getStatus())) {
            mOrderType.setText("交易成功");
            mLogistics.setVisibility(View.VISIBLE);
            mOrderContent.setText("订单完成，感谢对广告达人的支持！");
            mAgree.setVisibility(View.GONE);
            txt_modify.setVisibility(View.GONE);
        } else if ("5".equals(bean.getStatus())) {
            mOrderType.setText("交易成功");
            mLogistics.setVisibility(View.VISIBLE);
            mAgree.setVisibility(View.GONE);
            mOrderContent.setText("订单完成，感谢对广告达人的支持！");
            txt_modify.setVisibility(View.GONE);
        }
        userId = bean.getBuyer_mobile();
        userName = bean.getBuyer_name();
        userPortrait = bean.getBuyer_logo();
        // Pay type "1" is unpaid, "2" WeChat Pay and "3" Alipay. Other values keep the previous
        // text.
        if ("1".equals(bean.getZf_type())) {
            mPayType.setText("未支付");
        } else if ("2".equals(bean.getZf_type())) {
            mPayType.setText("微信支付");
        } else if ("3".equals(bean.getZf_type())) {
            mPayType.setText("支付宝支付");
        }
        // The rows are replaced only when the new list has items, so an empty list keeps the rows
        // from before.
        if (StringUtil.isListNotEmpty(bean.getOrder_sku())) {
            mAdapter.clearData();
            mAdapter.addAllData(bean.getOrder_sku());
        }
        mShopCoupon.setText("-¥" + bean.getShop_discount_amount());
        mPlatformCoupon.setText("-¥" + bean.getSystem_discount_amount());
        mIntegral.setText(bean.getPresent_integral());
        mOrderNumber.setText(bean.getOrder_sn());
        mCreateTime.setText(DateUtil.timeStampStrtimeType(bean.getAdd_time(), true));
        mAddress.setText("收货地址：" + bean.getReceipt_address());
        mName.setText(bean.getReceipt_name());
        phone = bean.getReceipt_mobile();
        mPhone.setText(bean.getReceipt_mobile());
    }

    /**
     * receipt_time is a number of seconds; zero means no countdown is started. Any earlier timer
     * is cancelled first, so reloads never leave two timers writing the text.
     */
    private void startTime() {
        // stop a countdown left over from an earlier load
        if (timer != null) {
            timer.cancel();
        }
        if (NumberUtil.getInteger(mBean.getReceipt_time()) == 0) {
            return;
        }
        timer = new CountDownTimer(NumberUtil.getInteger(mBean.getReceipt_time()) * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;//秒
                long day = second / 86400;//天
                long hour = second % 86400 / 3600;//时
                long minute = second % 3600 / 60;//分
                long second1 = second % 60;
                // Text is written only while the stored order is still status "3", so a newer load
                // with another status is not overwritten.
                if ("3".equals(mBean.getStatus())) {
                    if (day > 0) {
                        mOrderContent.setText(String.format("还剩%s天%s小时　%s:%s", toTwoNum(day), toTwoNum(hour), toTwoNum(minute), toTwoNum(second1)));
                    } else if (hour > 0) {
                        mOrderContent.setText(String.format("还剩%s小时　%s:%s", toTwoNum(hour), toTwoNum(minute), toTwoNum(second1)));
                    } else {
                        mOrderContent.setText(String.format("还剩　%s:%s", toTwoNum(minute), toTwoNum(second1)));
                    }
                }
            }

            @Override
            public void onFinish() {
                // When the countdown ends, the order is fetched again so the screen shows the
                // status the server holds.
                getData();
            }
        }.start();
    }


    /**
     * Pads to at least two digits: 5 gives "05", while 123 stays "123".
     */
    public String toTwoNum(long l) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        return decimalFormat.format(l);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled after destroy so no tick or reload reaches views of a finished activity.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void getModifySicess() {
        showToast("修改成功");
        getData();
        dialog.dismiss();
    }

    @Override
    public void showErrorMsg(String extra) {
        // The "please log in" message sends the user through LoginDownlineUtil; any other message
        // is shown as a toast.
        if ("请登录".equals(extra)) {
            LoginDownlineUtil.downline(this);
        } else {
            showToast(extra);
        }
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
    }
}
