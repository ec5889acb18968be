/*
 * Runs the bond deposit screen in one of two modes chosen by the RECEIVEBUT extra: picking a store
 * type and paying its deposit, or viewing the stored deposit with an option to return it.
 * requestData asks BondPresenter for the deposit data. getBondSuccess, given a BondBean, caches it
 * in mBean, fills both panels, stores deposit_status and loads an info page into the WebView.
 * Paying goes through showPayDialog, which turns the chosen method into zfType and calls
 * getPay_fare; getPay_fareSuc then starts a WeChat or Alipay payment. Alipay results come back
 * through AliPayHandler to paySuccess or cancelPay, and each opens a result screen and finishes
 * this one.
 */
package com.torvelio.ggdr.ui.bond.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.ui.bond.bean.BondBean;
import com.torvelio.ggdr.ui.bond.contract.BondContract;
import com.torvelio.ggdr.ui.bond.presenter.BondPresenter;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccess1Activity;
import com.torvelio.ggdr.ui.business.bean.AliPayResultBean;
import com.torvelio.ggdr.ui.business.bean.ZFBWeChatBean;
import com.torvelio.ggdr.ui.me.activity.AuditActivity;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yang.base.base.BaseActivity;
import com.yang.base.utils.date.DateUtil;
import com.yang.base.utils.number.NumberUtil;
import com.yang.base.utils.thread.ThreadPoolUtil;
import com.yang.base.widgets.dialog.BaseDialog;
import com.yang.base.widgets.dialog.PromptDialog;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 保证金充值
 */
public class BondActivity extends BaseActivity<BondPresenter> implements BondContract.View {

    /**
     * 旗舰店 select_Flagship_lin
     */
    @BindView(R.id.select_Flagship_Img)
    ImageView selectFlagshipImg;
    /**
     * 普通门店 select_ordinary_lin
     */
    @BindView(R.id.select_ordinary_Img)
    ImageView selectOrdinaryImg;
    /**
     * Sent as shop_type, with "1" for the ordinary-store row and "2" for the flagship row, and
     * switched by setOnClick. It starts as "1" to match the business margin that getBondSuccess
     * first puts in textPrice.
     */
    private String type = "1";//店铺类型
    /**
     * 保证金充值价格
     * text_Price
     */
    @BindView(R.id.text_Price)
    TextView textPrice;
    /**
     * 充值介束
     */
    @BindView(R.id.text_Tips_ww)
    WebView text_Tips_ww;
    /**
     * 保证金选择
     */

    @BindView(R.id.bond_Select_Lin)
    LinearLayout mbondSelectLin;
    /**
     * 保证金显示
     */
    @BindView(R.id.bond_display_Lin)
    LinearLayout mbonddisplayLin;
    /**
     * 保证金店铺
     * select_display_ordinary_text
     */
    @BindView(R.id.select_display_ordinary_text)
    TextView select_display_ordinary_text;
    /**
     * 保证金价格
     * text_display_Price
     */
    @BindView(R.id.text_display_Price)
    TextView text_display_Price;
    /**
     * 保证金时间
     * text_display_Time
     */
    @BindView(R.id.text_display_Time)
    TextView text_display_Time;
    /**
     * 退回保证金
     */
    @BindView(R.id.text_receive_return)
    TextView text_receive_return;


    /**
     * Hands this activity, as the BondContract.View, to a new BondPresenter.
     */
    @Override
    public BondPresenter initPresenter() {
        return new BondPresenter(this);
    }

    /**
     * Holds the last BondBean from getBondSuccess and stays null until then, which is why the
     * store-type clicks break early.
     */
    private BondBean mBean;
    /**
     * receiveBut is the RECEIVEBUT extra. payMoney is the raw price text captured when the pay
     * dialog opens, and it is later passed to WXPayEntryActivity and to PaymentSuccess1Activity.
     */
    private String receiveBut, payMoney;
    /**
     * Extra key read in initView: the value "0" selects the pay panel, and any other non-null
     * value selects the return panel.
     */
    public static final String RECEIVEBUT = "ReceiveBut";
    /**
     * initDialog builds a new instance on every call rather than reusing this one.
     */
    private PromptDialog mLoginOutDialog;//退回保证金弹窗提醒

    /**
     * With no extras, or no RECEIVEBUT value, none of the visibility calls run, so the panels keep
     * their layout defaults and the title stays as first set.
     */
    @Override
    public void initView() {
        setTitleBar("保证金");
        Bundle mBundle = getIntent().getExtras();
        if (mBundle != null) {
            receiveBut = mBundle.getString(RECEIVEBUT);
            if (receiveBut != null) {
                // Example: "0" shows the selection panel and hides the return link, while "1" or
                // any other text shows the stored deposit and the return link.
                if ("0".equals(receiveBut)) {
                    setTitleBar("保证金");
                    mbondSelectLin.setVisibility(View.VISIBLE);
                    mbonddisplayLin.setVisibility(View.GONE);
                    text_receive_return.setVisibility(View.GONE);
                } else {
                    setTitleBar("退回保证金");
                    mbondSelectLin.setVisibility(View.GONE);
                    mbonddisplayLin.setVisibility(View.VISIBLE);
                    text_receive_return.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Copied from the BondBean in getBondSuccess and 0 until then, so a tap on the return link
     * before data arrives takes the AuditActivity path.
     */
    private int deposit_status;

    /**
     * Builds and shows the return confirmation prompt; confirming opens ReturnBondActivity, and
     * cancelling leaves this screen as it is.
     */
    private void initDialog() {
        mLoginOutDialog = new PromptDialog(mContext, "您退回保证金后\n部分功能无法使用");
        //设置展示的内容样式
        LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mLoginOutDialog.getContentText().getLayoutParams();
        // The params come from a cast to LinearLayout.LayoutParams, so the dialog's content text
        // must sit in a LinearLayout, or the cast throws ClassCastException.
        mParams.bottomMargin = 30;
        mParams.topMargin = 30;
        // Assigning the changed params back is what makes the view take the new 30px margins.
        mLoginOutDialog.getContentText().setLayoutParams(mParams);
        //设置展示的内容样式2
        mLoginOutDialog.getContentText().setLineSpacing(2f, 1.3f);
        //设置按钮文本
        mLoginOutDialog.setBtnText("暂不退回", "立即退回");
        //监听点击事件
        mLoginOutDialog.setOnDialogClickListener(new PromptDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                // Unlike the AuditActivity path in setOnClick, this path does not call finish().
                gotoActivity(ReturnBondActivity.class);
            }

            @Override
            public void onCancel() {

            }
        });
        mLoginOutDialog.show();
    }

    /**
     * 立即充值
     * text_receive_but
     * 退回保证金
     * text_receive_return
     */
    @OnClick({R.id.select_Flagship_lin, R.id.select_ordinary_Lin, R.id.text_receive_but, R.id.text_receive_return})
    public void setOnClick(View view) {
        // Each store-type row resets both check images, marks its own image, updates type and
        // shows that store's margin in textPrice. The pay dialog later reads that text as the
        // amount.
        switch (view.getId()) {
            case R.id.select_Flagship_lin:
                // Ignored until getBondSuccess has stored mBean, because the price comes from it.
                if (mBean == null) break;
                setSelectStyles();
                selectFlagshipImg.setImageResource(R.mipmap.apply_merchants_selected);
                // Example: tapping the flagship row sets type to "2" and textPrice to
                // getFlagship_store_margin(), so a later payment sends shop_type "2" with that
                // amount.
                type = "2";
                textPrice.setText(mBean.getFlagship_store_margin());
                break;
            case R.id.select_ordinary_Lin:
                if (mBean == null) break;
                setSelectStyles();
                selectOrdinaryImg.setImageResource(R.mipmap.apply_merchants_selected);
                type = "1";
                textPrice.setText(mBean.getBusiness_margin());
                break;

            case R.id.text_receive_but:
                // The payment request is sent only after a method is picked and confirmed inside
                // the dialog.
                showPayDialog();

                break;
            case R.id.text_receive_return:
                // A deposit_status of 0 sends the user to AuditActivity and closes this screen;
                // any other value asks for confirmation first.
                if (deposit_status == 0) {
                    gotoActivity(AuditActivity.class);
                    finish();
                } else {
                    initDialog();

                }

                break;
            default:
                break;
        }
    }

    /**
     * Callers mark the chosen image right after this reset, so only one store type appears
     * checked.
     */
    public void setSelectStyles() {
        selectFlagshipImg.setImageResource(R.mipmap.apply_merchants_uncheck);
        selectOrdinaryImg.setImageResource(R.mipmap.apply_merchants_uncheck);
    }

    /**
     * Builds a new bottom dialog on every call, so method selection and check images never carry
     * over from an earlier opening.
     */
    private void showPayDialog() {
        BaseDialog payDialog = new BaseDialog(mContext) {
            @Override
            public int getLayoutResId() {
                return R.layout.dialog_pay_order_layout;
            }
        };
        // payMoney keeps the raw text, while the request's account field uses the formatted text
        // shown in mPrice.
        payMoney = textPrice.getText().toString();
        TextView mPrice = payDialog.findViewById(R.id.pay_order_price);
        Double mPricePrice = NumberUtil.getDouble(payMoney);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The parsed value is shown with exactly two decimals, e.g. 300.0 displays as "300.00".
        mPrice.setText(decimalFormat.format(mPricePrice));
        ImageButton pay_order_wx_check = payDialog.findViewById(R.id.pay_order_wx_check);
        ImageButton pay_order_zfb_check = payDialog.findViewById(R.id.pay_order_zfb_check);
        View pay_order_back_img = payDialog.findViewById(R.id.pay_order_back_img);
        pay_order_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select_position = 0;
                payDialog.dismiss();
            }
        });
        // Dismissal by any route, including the confirm handler, resets select_position so that no
        // method is chosen next time.
        payDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                select_position = 0;
            }
        });
        payDialog.findViewById(R.id.pay_order_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each request carries the SPConfig key, type "5", a zf_type equal to zfType, the
                // formatted amount as account, an empty month, and the current shop_type.
                Map<String, Object> map = new HashMap<>();
                map.put("key", SPConfig.isKey());
                switch (select_position) {
                    // No method row has been tapped yet, so the dialog stays open and only a
                    // prompt is shown.
                    case 0:
                        showToast("请选择支付方式");
                        break;
                    // Example: after the WeChat row is tapped, select_position is 1, so zfType and
                    // zf_type become 2 and getPay_fareSuc takes the WeChat branch.
                    case 1:
                        zfType = 2;
                        map.put("type", "5");
                        map.put("zf_type", "2");
                        map.put("account", mPrice.getText().toString());
                        map.put("month", "");
                        map.put("shop_type", type);
                        getPresenter().getPay_fare(map);
                        // zfType is set before dismiss, so the dismiss listener's reset of
                        // select_position does not lose the method that getPay_fareSuc reads.
                        payDialog.dismiss();
                        break;
                    // The Alipay row's select_position of 2 maps to zfType and zf_type 3, which
                    // getPay_fareSuc handles in its non-WeChat branch.
                    case 2:
                        zfType = 3;
                        map.put("type", "5");
                        map.put("zf_type", "3");
                        map.put("account", mPrice.getText().toString());
                        map.put("month", "");
                        map.put("shop_type", type);
                        getPresenter().getPay_fare(map);
                        payDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        payDialog.findViewById(R.id.pay_order_wx_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two rows set their check images against each other, so only one method
                // appears selected.
                pay_order_wx_check.setImageResource(R.mipmap.address_address_selected);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_uncheck);
                select_position = 1;
            }
        });

        payDialog.findViewById(R.id.pay_order_zfb_liner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay_order_wx_check.setImageResource(R.mipmap.address_address_uncheck);
                pay_order_zfb_check.setImageResource(R.mipmap.address_address_selected);
                select_position = 2;
            }
        });

        payDialog.setCanCancel(true);
        payDialog.setHeightPercent(0.6f);
        payDialog.setGravity(Gravity.BOTTOM);
        payDialog.setAnimation(R.style.DialogBottomAnim);

        payDialog.show();
    }

    /**
     * 1为微信支付
     * 2 为支付宝支付
     */
    int select_position = 0;
    /**
     * Set by the confirm handler and read by getPay_fareSuc; any value other than 2, including
     * this initial 1, takes the Alipay branch.
     */
    int zfType = 1;//支付方式，2微信，3支付宝

    /**
     * The request carries only the key from SPConfig.
     */
    @Override
    public void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("key", SPConfig.isKey());
        getPresenter().getBond(map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_bond;
    }

    /**
     * Chooses the payment path by zfType: 2 builds a WeChat PayReq from the bean, and any other
     * value runs Alipay with bean.getData().
     */
    @Override
    public void getPay_fareSuc(ZFBWeChatBean bean) {
        if (zfType == 2) {
            // 注册微信APPID
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            // Without a WeChat client installed, nothing is sent and only a toast is shown.
            if (api != null && api.isWXAppInstalled()) {
                // WXPayEntryActivity's static type, tag with amount, and app id are all set before
                // sendReq, so they already describe this payment whenever that class reads them.
                WXPayEntryActivity.setType(1);
                WXPayEntryActivity.setVipType("bondvip", payMoney);
                WXPayEntryActivity.APP_ID = bean.getAppid();
                // 将该app注册到微信
                api.registerApp(bean.getAppid());
                // Every PayReq field is copied from the response; the timestamp is turned into a
                // String because PayReq.timeStamp is a String.
                PayReq req = new PayReq();
                req.appId = bean.getAppid();
                req.partnerId = bean.getPartnerid();
                req.prepayId = bean.getPrepayid();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = String.valueOf(bean.getTimestamp());
                req.packageValue = bean.getPackageX();
                req.sign = bean.getSign();
                api.sendReq(req);
            } else {
                showToast("请先安装微信客户端");
            }
        } else {
            // A new handler is created for each payment before the pool task that posts to it
            // starts.
            mAliPayHandler = new AliPayHandler(this);
            // payV2 blocks until the Alipay flow ends, so it runs on a pool thread and sends its
            // result map back through the handler.
            ThreadPoolUtil.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(BondActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(bean.getData(), true);
                    Message msg = mAliPayHandler.obtainMessage();
                    msg.obj = result;
                    mAliPayHandler.sendMessage(msg);
                }
            });
        }
    }

    /**
     * Assigned in getPay_fareSuc just before the background task that uses it is submitted.
     */
    AliPayHandler mAliPayHandler;

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * Wraps the Alipay result map in an AliPayResultBean. Success shows a toast and calls
     * paySuccess, while failure calls cancelPay and then shows the prompt text. Both paths act
     * only when the weak reference still returns the activity.
     */
    public class AliPayHandler extends Handler {
        private WeakReference<BondActivity> weakReference;

        AliPayHandler(BondActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This unchecked cast relies on msg.obj being the map that payV2 returned in
            // getPay_fareSuc.
            Map<String, String> result = (Map<String, String>) msg.obj;
            AliPayResultBean aliPayResultBean = new AliPayResultBean(result);
            if (aliPayResultBean.isSuccess()) {
                // 支付成功
                BondActivity activity = weakReference.get();
                if (activity != null) {
                    activity.showToast("支付成功");
                    activity.paySuccess();
                }
            } else {
                // 支付失败
                BondActivity activity = weakReference.get();
                if (activity != null) {
                    cancelPay();
                    activity.showToast(aliPayResultBean.getPromptText());
                }
            }
        }
    }

    /**
     * Required by BondContract.View and has no effect on this screen.
     */
    @Override
    public void paymentProcessingOrderLogicSuccess(ZFBWeChatBean zfbWeChatBean) {

    }


    /**
     * Caches the bean for the store-type clicks and fills both panels whichever is visible: the
     * price defaults to the ordinary-store margin, and the label is set only for shop_type "1" or
     * "2".
     */
    @Override
    public void getBondSuccess(BondBean bean) {
        mBean = bean;
        textPrice.setText(mBean.getBusiness_margin());
        //门店信息
        if ("1".equals(bean.getShop_type())) {
            select_display_ordinary_text.setText("普通门店");
        } else if ("2".equals(bean.getShop_type())) {
            select_display_ordinary_text.setText("旗舰店");
        }
        // Example: a bond of "500" shows as "¥500".
        text_display_Price.setText(String.format("¥%s", bean.getBond()));
        text_display_Time.setText(DateUtil.timeStamp3Date(bean.getBond_time()));

        // Decides what the return link does in setOnClick.
        deposit_status= bean.getDeposit_status();

        setWebViewLoadUrl(bean.getUrl());
    }


    /**
     * Posts ConfirmOrderEvent, opens PaymentSuccess1Activity with payMoney under "money", and then
     * closes this screen.
     */
    void paySuccess() {
        EventBus.getDefault().post(new ConfirmOrderEvent());
        Bundle bundle = new Bundle();
        bundle.putString("money", payMoney);
        gotoActivity(PaymentSuccess1Activity.class, bundle);
        finish();
    }


    /**
     * Opens PaymentFailedActivity and closes this screen; in this class only the Alipay failure
     * path calls it.
     */
    void cancelPay() {
        gotoActivity(PaymentFailedActivity.class);
        finish();
    }

    @Override
    public void showErrorView() {

    }

    //    设置加载的静态界面
    void setWebViewLoadUrl(String url) {
        // Reconfigures the WebView on each bond response before loading url; JavaScript and DOM
        // storage are turned on so that scripted pages render.
        WebSettings webSettings = text_Tips_ww.getSettings();
        //数据存储
        webSettings.setDomStorageEnabled(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //不阻止加载网络图片
        webSettings.setBlockNetworkImage(false);
        //页面会自动弹出
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // A software layer plus a background of 0, which is fully transparent, lets the page show
        // over the activity's own background.
        text_Tips_ww.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        text_Tips_ww.setBackgroundColor(0); // 设置背景色
        text_Tips_ww.setWebChromeClient(new WebChromeClient());
        // Links open inside this WebView: the override loads each one itself and returns true, so
        // no other app handles it.
        text_Tips_ww.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;

            }
        });

        text_Tips_ww.loadUrl(url);
    }


}
