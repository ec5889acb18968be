/*
 * Shows the platform service-fee plans and lets the user pay for the chosen plan by balance,
 * WeChat or Alipay. requestData asks the presenter for the plan list, and getServiceChargeSuccess
 * fills the adapter and makes the first plan current; each row tap then replaces month and
 * account. The pay button opens a bottom dialog that keeps the chosen method in select_position.
 * Confirming sets zfType and calls getPay_fare, either directly for WeChat or Alipay, or after a
 * password dialog for balance. getPay_fareSuc then branches on zfType: it starts the WeChat SDK,
 * runs Alipay on a pool thread whose result returns through AliPayHandler, or, for balance, goes
 * straight to the success screen.
 */
package com.torvelio.ggdr.ui.bond.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.ui.bond.contract.ServiceChargeContract;
import com.torvelio.ggdr.ui.bond.presenter.ServiceChargePresenter;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessVipActivity;
import com.torvelio.ggdr.ui.business.bean.AliPayResultBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.activity.PpRetrievedActivity;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.widget.Keyboard;
import com.torvelio.ggdr.widget.PayEditText;
import com.torvelio.ggdr.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.adapter.CommonOnClickListener;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.adapter.rvadapter.base.ViewHolder;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.number.NumberUtil;
import com.yang.base.utils.thread.ThreadPoolUtil;
import com.yang.base.widgets.dialog.BaseDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ServiceChargeActivity extends BaseActivity<ServiceChargePresenter> implements ServiceChargeContract.View {

    @BindView(R.id.Setmeal_Recy)
    RecyclerView mRecy;

    /**
     * Index of the highlighted plan row. convert paints only this row orange, and it starts at 0
     * to match the first plan, which getServiceChargeSuccess makes current.
     */
    private int mRecyPosition = 0;

    /**
     * Method code read by the confirm switch: 0 none, 1 balance, 2 WeChat, 3 Alipay. Any dismissal
     * of the pay dialog resets it to 0, so a reopened dialog needs a fresh choice.
     */
    private String select_position = "2";//支付方式

    private BaseDialog mPasswordDialog;
    private PayEditText payEditText;
    /**
     * Labels for the twelve keypad keys in position order. Index 9 is a blank key and index 11 is
     * backspace, matching the position checks in onKeyClick.
     */
    private final static String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<"};

    @BindView(R.id.act_become_vip_price_text)
    TextView act_become_vip_price_text;
    @BindView(R.id.payment_text_but)
    TextView paymentTextBut;

    @BindView(R.id.act_become_vip_price_statusStr)
    TextView act_become_vip_price_statusStr;

    private CommonAdapter<MoneyListBean.ListBean> commonAdapter;

    /**
     * month and account describe the selected plan and are sent with every pay request. balance
     * holds the wallet amount from the plan list and is compared with the price in showPayDialog.
     */
    private String month;
    private String account;
    private String balance;

    /**
     * Created anew for each Alipay attempt in getPay_fareSuc before the worker starts, so the
     * worker always finds it set; it uses the looper of the thread that creates it.
     */
    AliPayHandler mAliPayHandler;

    @Override
    public int getLayoutId() {
        return R.layout.act_servicecharge;
    }

    @Override
    public ServiceChargePresenter initPresenter() {
        return new ServiceChargePresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("平台服务费");
        initAdapter();
    }

    @OnClick({R.id.payment_text_but})
    public void setOnClick(View view) {
        if (view.getId() == R.id.payment_text_but) {
            showPayDialog();
        }

    }

    /**
     * Asks the presenter for the plan list, which is applied in getServiceChargeSuccess.
     */
    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("type", "2");
        getPresenter().getServiceCharge(map);
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showErrorView() {

    }

    @Override
    public void getServiceChargeSuccess(MoneyListBean bean) {
        // Clearing before adding makes a repeated load replace the rows instead of appending to
        // them.
        commonAdapter.clearData();
        commonAdapter.addAllData(bean.getList());
        // The first plan becomes the default selection when the list is not empty.
        if (!bean.getList().isEmpty()) {
            act_become_vip_price_text.setText(String.format("¥%s", bean.getList().get(0).getPay_money()));
            month = bean.getList().get(0).getMonth();
            account = bean.getList().get(0).getPay_money();
        }
        // balance and the status text are updated even when the list is empty, while month and
        // account then keep their previous values.
        balance = bean.getYueMoney();
        act_become_vip_price_statusStr.setText(bean.getStatusStr());
    }


    /**
     * 支付选择dialog
     */
    private void showPayDialog() {
        final BaseDialog payDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_pay_order_layout1;
            }
        };
        final TextView mPrice = (TextView) payDialog.findViewById(R.id.pay_order_price);
        // Formats the plan price to two decimals, so account "30" shows as 30.00. This text, not
        // the raw account, is what the WeChat and Alipay requests send as account.
        Double d = NumberUtil.getDouble(account);
        String str = new DecimalFormat("0.00").format(d);
        mPrice.setText(str);
        final ImageButton pay_order_balance_check = (ImageButton) payDialog.findViewById(R.id.pay_order_balance_check);
        TextView pay_order_balance_balance = (TextView) payDialog.findViewById(R.id.pay_order_balance_balance);
        TextView pay_order_balance_balance1 = (TextView) payDialog.findViewById(R.id.pay_order_balance_balance1);
        LinearLayout pay_order_balance_liner = (LinearLayout) payDialog.findViewById(R.id.pay_order_balance_liner);
        // Example: a price of 30.00 against balance "12.5" takes this branch, greying and
        // disabling the balance row so it cannot be picked. A balance equal to the price still
        // allows it.
        if (NumberUtil.getDouble(str) > NumberUtil.getDouble(balance)) {
            pay_order_balance_check.setImageResource(R.mipmap.address_address_uncheck);
            pay_order_balance_balance.setText(String.format("余额¥%s，余额不足", balance));
            pay_order_balance_balance1.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            pay_order_balance_liner.setEnabled(false);
        } else {
            pay_order_balance_balance.setText(String.format("余额¥%s", balance));
            pay_order_balance_liner.setEnabled(true);
        }

        final ImageButton pay_order_wx_check = (ImageButton) payDialog.findViewById(R.id.pay_order_wx_check);
        final ImageButton pay_order_zfb_check = (ImageButton) payDialog.findViewById(R.id.pay_order_zfb_check);
        payDialog.findViewById(R.id.pay_order_balance_liner).setVisibility(View.VISIBLE);
        payDialog.findViewById(R.id.pay_order_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_position = "0";
                payDialog.dismiss();
            }
        });
        // Every dismissal resets the choice to 0, including the ones the confirm handler performs
        // after sending its request.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                select_position = "0";
            }
        });
        // Maps the current choice to zfType, which getPay_fareSuc later branches on: 1 balance, 3
        // WeChat, 4 Alipay. With no choice it only shows a warning and leaves the dialog open.
        payDialog.findViewById(R.id.pay_order_confirm).setOnClickListener(new View.OnClickListener() {//确认支付
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                switch (select_position) {
                    case "0":
                        showToast("请选择支付方式");
                        break;
                    case "1":
                        // The balance path asks for the pay password first, and its own request is
                        // sent only after six digits are entered.
                        zfType = 1;
                        Balancepayment();
                        payDialog.dismiss();
                        break;
                    case "2":
                        zfType = 3;
                        map.put("type", "6");
                        map.put("zf_type", "2");
                        map.put("account", mPrice.getText().toString());
                        map.put("month", month);
                        map.put("shop_type", "");
                        getPresenter().getPay_fare(map);
                        payDialog.dismiss();
                        break;
                    case "3":
                        zfType = 4;
                        map.put("type", "6");
                        map.put("zf_type", "3");
                        map.put("account", mPrice.getText().toString());
                        map.put("month", month);
                        map.put("shop_type", "");
                        getPresenter().getPay_fare(map);
                        payDialog.dismiss();
                        break;
                }
            }
        });

        // Each of the three row listeners sets its own check image and clears the other two, so
        // exactly one method shows as selected.
        payDialog.findViewById(R.id.pay_order_balance_liner).setOnClickListener(new View.OnClickListener() {//选择余额
            @Override
            public void onClick(View view) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_balance_check.setImageResource(R.mipmap.address_address_selected);
                select_position = "1";
            }
        });
        payDialog.findViewById(R.id.pay_order_wx_liner).setOnClickListener(new View.OnClickListener() {//选择微信
            @Override
            public void onClick(View view) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_selected);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_balance_check.setImageResource(R.mipmap.address_address_uncheck);
                select_position = "2";
            }
        });
        payDialog.findViewById(R.id.pay_order_zfb_liner).setOnClickListener(new View.OnClickListener() {//选择支付宝
            @Override
            public void onClick(View view) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_selected);
                pay_order_balance_check.setImageResource(R.mipmap.address_address_uncheck);
                select_position = "3";
            }
        });

        payDialog.setCanCancel(false);
        payDialog.setHeightPercent(0.65f);
        payDialog.setGravity(Gravity.BOTTOM);
        payDialog.setAnimation(R.style.DialogBottomAnim);
        payDialog.show();
    }


    /**
     * 支付宝
     */

    int zfType = 1;

    /**
     * Turns the Alipay result into the success or failure path. The weak reference lets the
     * activity be collected before the result arrives, in which case the message is ignored.
     */
    public class AliPayHandler extends Handler {
        private WeakReference<ServiceChargeActivity> weakReference;

        AliPayHandler(ServiceChargeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the map returned by PayTask.payV2, and AliPayResultBean reads the outcome
            // and prompt text from it.
            Map<String, String> map = (Map<String, String>) msg.obj;
            AliPayResultBean resultBean = new AliPayResultBean(map);
            if (resultBean.isSuccess()) {//支付成功
                ServiceChargeActivity activity = weakReference.get();
                if (activity != null) {
                    activity.showToast("支付成功");
                    activity.paySuccess();
                }
            } else {//支付失败
                ServiceChargeActivity activity = weakReference.get();
                if (activity != null) {
                    cancelPay();
                    activity.showToast(resultBean.getPromptText());
                }
            }
        }
    }

    @Override
    public void getPay_fareSuc(final ZFBWeChatBean bean) {
        if (zfType == 3) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            // Without an installed WeChat client nothing is sent, and the user stays on this
            // screen.
            if (api == null || !api.isWXAppInstalled()) {
                showToast("请先安装微信客户端");
            } else {
                WXPayEntryActivity.setType(1);
                WXPayEntryActivity.setVipType("vip",account);
                WXPayEntryActivity.APP_ID = bean.getAppid();
                api.registerApp(bean.getAppid());
                // Every PayReq field is copied from the server bean; the timestamp is the only one
                // converted, to a String.
                PayReq request = new PayReq();
                request.appId = bean.getAppid();
                request.partnerId = bean.getPartnerid();
                request.prepayId = bean.getPrepayid();
                request.nonceStr = bean.getNoncestr();
                request.timeStamp = String.valueOf(bean.getTimestamp());
                request.packageValue = bean.getPackageX();
                request.sign = bean.getSign();
                api.sendReq(request);
            }
        } else if (zfType == 4) {
            mAliPayHandler = new AliPayHandler(this);
            // payV2 blocks until the Alipay flow ends, so it runs on a pool thread and then hands
            // the result map to mAliPayHandler.
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(ServiceChargeActivity.this);
                    Map<String, String> result = alipay.payV2(bean.getData(), true);
                    Message msg = mAliPayHandler.obtainMessage();
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            });
        } else {
            // For balance payment (zfType 1) the server call itself settles the charge, so this
            // reaches the same outcome as paySuccess.
            EventBus.getDefault().post(new ConfirmOrderEvent());
            Bundle bundle = new Bundle();
            bundle.putString("money", account);
            gotoActivity(PaymentSuccessVipActivity.class, bundle);
            finish();
        }

    }

    @Override
    public void paymentProcessingOrderLogicSuccess(ZFBWeChatBean bean) {

    }

    /**
     * Posts ConfirmOrderEvent, passes the paid plan amount as "money" to the success screen, and
     * closes this screen.
     */
    void paySuccess() {//支付成功
        EventBus.getDefault().post(new ConfirmOrderEvent());
        Bundle bundle = new Bundle();
        bundle.putString("money", account);
        gotoActivity(PaymentSuccessVipActivity.class, bundle);
        finish();
    }

    /**
     * Opens the failure screen and closes this one, so a retry starts from a fresh screen.
     */
    void cancelPay() {//支付失败
        gotoActivity(PaymentFailedActivity.class);
        finish();
    }

    /**
     * 余额支付
     */
    private void Balancepayment() {
        // Builds the password dialog. The pay dialog is dismissed right after this returns, so
        // only this dialog stays open.
        mPasswordDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_recharge;
            }
        };
        mPasswordDialog.setAnimation(R.style.DialogBottomAnim);
        mPasswordDialog.setGravity(Gravity.BOTTOM);
        TextView mForgetPassword = (TextView) mPasswordDialog.findViewById(R.id.tv_forgetPassword);
        mForgetPassword.setOnClickListener(new View.OnClickListener() {//忘记密码
            @Override
            public void onClick(View view) {
                gotoActivity(PpRetrievedActivity.class);
            }
        });
        ImageView mIvClose = (ImageView) mPasswordDialog.findViewById(R.id.iv_back);
        mIvClose.setOnClickListener(new View.OnClickListener() {//关闭
            @Override
            public void onClick(View view) {
                mPasswordDialog.dismiss();
            }
        });

        payEditText = (PayEditText) mPasswordDialog.findViewById(R.id.PayEditText_pay);
        final Keyboard keyboardView = (Keyboard) mPasswordDialog.findViewById(R.id.KeyboardView_pay);
        keyboardView.setKeyboardKeys(KEY);
        keyboardView.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0 to 8 and 10 add a digit. Position 9 is the blank key and does
                // nothing.
                if (position < 11 && position != 9) {
                    //点击0~9按钮
                    payEditText.add(value);
                } else if (position == 11) {
                    //点击退格键
                    payEditText.remove();
                }
            }
        });
        // Fires once PayEditText reports input finished. The password goes to the server as zfpwd
        // together with the raw account value, not the two-decimal text used by the other methods.
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String password) {
                mPasswordDialog.dismiss();
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                map.put("type", "6");
                map.put("zf_type", "1");
                map.put("account", account);
                map.put("month", month);
                map.put("shop_type", "");
                map.put("zfpwd", password);
                getPresenter().getPay_fare(map);
            }
        });
        mPasswordDialog.show();
    }

    private void initAdapter() {
        // Each row shows the month count and price, and a tap on it makes that plan current.
        commonAdapter = new CommonAdapter<MoneyListBean.ListBean>(mContext, R.layout.rv_item_servicecharge_layout) {
            @Override
            protected void convert(ViewHolder holder, final MoneyListBean.ListBean item, final int position) {
                holder.setText(R.id.tv_item_title, String.format("%s个月", item.getMonth()));
                holder.setText(R.id.tv_item_Price, String.format("¥%s元", item.getPay_money()));
                // Only the row matching mRecyPosition gets the orange frame; all the others get
                // the gray one.
                if (mRecyPosition == position) {
                    holder.setBackgroundResource(R.id.tv_item_Lin, R.drawable.bg_orange_5_frame);
                } else {
                    holder.setBackgroundResource(R.id.tv_item_Lin, R.drawable.bg_gray_5_frame);
                }
                holder.setOnClickListener(R.id.tv_item_Lin, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // Updates the price text, month and account, then redraws every row so the
                        // old highlight clears. Example: tapping row 2 moves the orange frame from
                        // row 0 to row 2.
                        mRecyPosition = position;
                        act_become_vip_price_text.setText(String.format("¥%s", item.getPay_money()));
                        month = item.getMonth();
                        account = item.getPay_money();
                        commonAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        mRecy.setLayoutManager(new LinearLayoutManager(mContext));
        mRecy.setAdapter(commonAdapter);
        RvUtil.solveNestQuestion(mRecy);
    }

}
