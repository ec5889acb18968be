/*
 * Lets a user pick a VIP membership term and pay for it with WeChat or Alipay. requestData asks
 * the presenter for the price list, and getmMoneyListSuc fills the RecyclerView and preselects the
 * first plan; tapping a row rewrites the shared month and account fields and the price label.
 * Confirming payment opens a bottom dialog whose choice sets select_position, and its confirm
 * button sends a pay_fare request after recording zfType. getPay_fareSuc then reads zfType to
 * start either a WeChat PayReq or an Alipay PayTask on a worker thread, whose result returns
 * through AliPayHandler and ends in paySuccess or cancelPay.
 */
package com.torvelio.ggdr.ui.me.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessVipActivity;
import com.torvelio.ggdr.ui.business.bean.AliPayResultBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.me.bean.MoneyListBean;
import com.torvelio.ggdr.ui.me.contract.MoneyListContract;
import com.torvelio.ggdr.ui.me.presenter.MoneyListPresenter;
import com.torvelio.ggdr.util.RvUtil;
import com.torvelio.ggdr.util.SPConfig;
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

public class BecomeVIPActivity extends BaseActivity<MoneyListPresenter> implements MoneyListContract.View {
    @BindView(R.id.act_become_vip_rv)
    RecyclerView act_become_vip_rv;
    @BindView(R.id.act_become_vip_price_text)
    TextView act_become_vip_price_text;
    private CommonAdapter<MoneyListBean.ListBean> mAdapter;
    /**
     * Agreement page address from the list response; it stays null until that response arrives,
     * and the agreement link passes it on as is.
     */
    private String url;
    /**
     * month and account hold the currently chosen plan: they are set from the first list entry on
     * load, overwritten by row taps, and account is both the paid amount and the figure shown on
     * the success screen.
     */
    private String month;
    private String account;
    /**
     * Replaced by a new dialog each time showPayDialog runs.
     */
    private BaseDialog dialog;
    /**
     * Index of the highlighted row; it starts at 0 to match the first plan that getmMoneyListSuc
     * preselects.
     */
    private int mRecyPosition = 0;
    /**
     * Payment choice in the dialog: "0" means none, "2" WeChat and "3" Alipay. It is reset to "0"
     * whenever the dialog is dismissed, so each opening starts with nothing chosen.
     */
    private String select_position = "0";
    @Override
    public MoneyListPresenter initPresenter() {
        return new MoneyListPresenter(this);
    }

    @Override
    public void initView() {
        setTitleBar("成为VIP");
        initRv();
    }

    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        map.put("type","1");
        getPresenter().getmMoneyList(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_become_vip;
    }

    @Override
    public void getmMoneyListSuc(MoneyListBean mMoneyListBean) {
        // Clearing first makes a repeated response replace the rows instead of appending to them.
        mAdapter.clearData();
        mAdapter.addAllData(mMoneyListBean.getList());
        url = mMoneyListBean.getUrl();
        // Reads entry 0 as the default plan, so the response list needs at least one plan.
        act_become_vip_price_text.setText(String.format("¥%s", mMoneyListBean.getList().get(0).getPay_money()));
        month = mMoneyListBean.getList().get(0).getMonth();
        account = mMoneyListBean.getList().get(0).getPay_money();
    }

    /**
     * Set to 3 when WeChat is confirmed and to 4 for Alipay; getPay_fareSuc treats 3 as WeChat and
     * any other value, including the initial 1, as Alipay.
     */
    int zfType = 1;

    @Override
    public void getPay_fareSuc(final ZFBWeChatBean zfBWeChat) {
        if (zfType == 3) {
            // Created without an app id; the id from the server response is registered a few lines
            // later.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            if (msgApi != null && msgApi.isWXAppInstalled()) {
                // These static settings on WXPayEntryActivity are made before sendReq, handing it
                // type 1, the "vip" tag with the amount, and this response's app id.
                WXPayEntryActivity.setType(1);
                WXPayEntryActivity.setVipType("vip", account);
                WXPayEntryActivity.APP_ID = zfBWeChat.getAppid();
                msgApi.registerApp(zfBWeChat.getAppid());
                PayReq request = new PayReq();
                request.appId = zfBWeChat.getAppid();
                request.partnerId = zfBWeChat.getPartnerid();
                request.prepayId = zfBWeChat.getPrepayid();
                request.nonceStr = zfBWeChat.getNoncestr();
                // PayReq takes the timestamp as a string, so the numeric value is converted.
                request.timeStamp = String.valueOf(zfBWeChat.getTimestamp());
                request.packageValue = zfBWeChat.getPackageX();
                request.sign = zfBWeChat.getSign();
                msgApi.sendReq(request);

            } else {
                showToast("请先安装微信客户端");
            }
        } else {
            // A new handler is made for each Alipay attempt and bound to this activity.
            mAliPayHandler = new AliPayHandler(this);
            // payV2 blocks until Alipay returns, so it runs on a pool thread, and the result map
            // is posted to the handler.
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(BecomeVIPActivity.this);
                    // The true flag asks the SDK to show its loading indicator while paying.
                    Map<String, String> result = alipay.payV2(zfBWeChat.getData(), true);
                    Message msg = mAliPayHandler.obtainMessage();
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            });
        }
    }

    @Override
    public void showErrorView() {
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * Confirm opens the payment dialog; the agreement link opens the bulletin detail screen with
     * url and a fixed title.
     */
    @OnClick({R.id.act_become_vip_confirm_payment, R.id.act_become_vip_url})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_become_vip_confirm_payment:
                showPayDialog();
                break;
            case R.id.act_become_vip_url:
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putString("title", "会员服务协议");
                gotoActivity(PlatformBulletinDetailsActivity.class, bundle);
                break;
        }
    }

    /**
     * Posts ConfirmOrderEvent for any EventBus subscribers, opens the VIP success screen with the
     * paid amount, and finishes so Back does not return here.
     */
    void paySuccess() {
        EventBus.getDefault().post(new ConfirmOrderEvent());
        Bundle bundle = new Bundle();
        bundle.putString("money", account);
        gotoActivity(PaymentSuccessVipActivity.class, bundle);
        finish();
    }

    /**
     * Opens the failure screen and closes this one.
     */
    void cancelPay() {
        gotoActivity(PaymentFailedActivity.class);
        finish();
    }

    /**
     * Replaced on every Alipay attempt in getPay_fareSuc.
     */
    AliPayHandler mAliPayHandler;

    /**
     * Its no-argument Handler constructor binds it to the Looper of the thread that creates it, so
     * results are handled there rather than on the pool thread. The activity is read through a
     * weak reference and skipped once cleared.
     */
    public class AliPayHandler extends Handler {
        private WeakReference<BecomeVIPActivity> weakReference;

        AliPayHandler(BecomeVIPActivity weFragment) {
            weakReference = new WeakReference<>(weFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the map returned by payV2; AliPayResultBean reads it to decide success
            // and to get the prompt text.
            Map<String, String> result = (Map<String, String>) msg.obj;
            AliPayResultBean aliPayBean = new AliPayResultBean(result);
            if (aliPayBean.isSuccess()) {
                BecomeVIPActivity weFragment = weakReference.get();
                if (weFragment != null) {
                    weFragment.showToast("支付成功");
                    weFragment.paySuccess();
                }
            } else {
                BecomeVIPActivity weFragment = weakReference.get();
                // On failure the failure screen opens, then the SDK's prompt text is shown.
                if (weFragment != null) {
                    cancelPay();
                    weFragment.showToast(aliPayBean.getPromptText());
                }
            }
        }
    }

    //自定义 底部支付弹框
    private void showPayDialog() {
        // A fresh dialog each time means both check icons start in their layout state, which
        // matches select_position being reset to "0" on dismiss.
        dialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_pay_order_layout;
            }
        };
        final TextView mPrice = (TextView) dialog.findViewById(R.id.pay_order_price);
        // The amount string is parsed and formatted to two decimals, for example "30" becomes
        // "30.00", and this label text is what confirm later sends as account.
        Double d = NumberUtil.getDouble(account);
        mPrice.setText(new DecimalFormat("0.00").format(d));
        final ImageButton pay_order_wx_check = (ImageButton) dialog.findViewById(R.id.pay_order_wx_check);
        final ImageButton pay_order_zfb_check = (ImageButton) dialog.findViewById(R.id.pay_order_zfb_check);
        
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                select_position = "0";
            }
        });
        dialog.findViewById(R.id.pay_order_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                select_position = "0";
                dialog.dismiss();
            }
        });
        // Choosing WeChat marks its icon selected, clears the Alipay icon and records "2".
        dialog.findViewById(R.id.pay_order_wx_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_selected);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_uncheck);
                select_position = "2";
            }
        });
        
        // Choosing Alipay does the reverse and records "3".
        dialog.findViewById(R.id.pay_order_zfb_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_selected);
                select_position = "3";
            }
        });
        // For "2" and "3" the request sends type "4", zf_type equal to the choice, the formatted
        // amount, the chosen month and an empty shop_type. Dismissing afterwards resets the choice
        // through the dismiss listener.
        dialog.findViewById(R.id.pay_order_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                switch (select_position) {
                    // With nothing chosen the dialog stays open and only a toast is shown.
                    case "0":
                        showToast("请选择支付方式");
                        break;
                    case "1":
                        break;
                    case "2":
                        zfType = 3;
                        map.put("type", "4");
                        map.put("zf_type", "2");
                        map.put("account", mPrice.getText().toString());
                        map.put("month", month);
                        map.put("shop_type", "");
                        getPresenter().getPay_fare(map);
                        dialog.dismiss();
                        break;
                    case "3":
                        zfType = 4;
                        map.put("type", "4");
                        map.put("zf_type", "3");
                        map.put("account", mPrice.getText().toString());
                        map.put("month", month);
                        map.put("shop_type", "");
                        getPresenter().getPay_fare(map);
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.setCanCancel(false);
        // Takes 60% of the screen height, anchored to the bottom with a slide style.
        dialog.setHeightPercent(0.6f);
        dialog.setGravity(Gravity.BOTTOM);
        dialog.setAnimation(R.style.DialogBottomAnim);
        dialog.show();
        
        
    }

    private void initRv() {
        // Each row shows the month count and price, and the row at mRecyPosition gets the orange
        // frame while the others get the gray one.
        mAdapter = new CommonAdapter<MoneyListBean.ListBean>(mContext, R.layout.rv_item_servicecharge_layout) {
            @Override
            protected void convert(ViewHolder holder, final MoneyListBean.ListBean item, final int position) {
                holder.setText(R.id.tv_item_title, String.format("%s个月", item.getMonth()))
                        .setText(R.id.tv_item_Price, String.format("¥%s元", item.getPay_money()));
                if (mRecyPosition == position) {
                    holder.setBackgroundResource(R.id.tv_item_Lin, R.drawable.bg_orange_5_frame);
                } else {
                    holder.setBackgroundResource(R.id.tv_item_Lin, R.drawable.bg_gray_5_frame);
                }
                holder.setOnClickListener(R.id.tv_item_Lin, position, new CommonOnClickListener() {
                    @Override
                    public void clickListener(View view, int position) {
                        // A tap copies this row's plan into month, account and the price label,
                        // then notifyDataSetChanged rebinds every row so the orange frame moves to
                        // the new position.
                        mRecyPosition = position;
                        act_become_vip_price_text.setText(String.format("¥%s", item.getPay_money()));
                        month = item.getMonth();
                        account = item.getPay_money();
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        act_become_vip_rv.setLayoutManager(new LinearLayoutManager(mContext));
        act_become_vip_rv.setAdapter(mAdapter);
        RvUtil.solveNestQuestion(act_become_vip_rv);
    }
}
