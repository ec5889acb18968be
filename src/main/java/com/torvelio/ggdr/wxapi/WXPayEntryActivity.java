/*
 * Receives the WeChat Pay result and sends the user to a success or failure screen chosen by
 * static fields that the paying screen sets before it starts the payment. onCreate and onNewIntent
 * hand the incoming intent to the SDK, which calls onResp. onResp reads vipType, money and type,
 * closes the screens that started the payment, opens the next screen and finishes this activity.
 * The state is static, so it is shared across instances and must be set before each payment;
 * vipType and money are cleared after each pay result.
 */
package com.torvelio.ggdr.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvelio.ggdr.event.ConfirmOrderEvent;
import com.torvelio.ggdr.ui.bond.activity.BondActivity;
import com.torvelio.ggdr.ui.bond.activity.ServiceChargeActivity;
import com.torvelio.ggdr.ui.business.activity.ConfirmOrderActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccess1Activity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessVipActivity;
import com.torvelio.ggdr.ui.me.activity.BecomeVIPActivity;
import com.torvelio.ggdr.ui.me.activity.CommodityOrderActivity;
import com.yang.base.swipeBack.ActivityLifecycleManage;
import com.yang.base.utils.toast.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调：微信把支付结果交给本页，按发起支付的页面处理（与各页支付宝结果的处理相同）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * 1 确认订单、保证金、服务费/会员，2 订单详情，3 订单列表
     */
    public static int type;
    /**
     * Passed to the SDK in onCreate, so it must be assigned before WeChat opens this activity.
     */
    public static String APP_ID;
    /**
     * "bondvip" 保证金，"vip" 服务费/会员，null 订单
     */
    private static String vipType;
    /**
     * Amount passed on to the bond and VIP success screens under the key "money".
     */
    private static String money;

    private IWXAPI api;

    public static void setType(int type) {
        WXPayEntryActivity.type = type;
    }

    public static void setVipType(String vipType, String money) {
        WXPayEntryActivity.vipType = vipType;
        WXPayEntryActivity.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent carries no SDK payload, handleIntent returns false and the activity closes
        // without showing anything.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled when
        // the running activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses other than payments skip all handling but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Bundle bundle = new Bundle();
            bundle.putString("money", money);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtil.showShort(this, "支付成功");
                // Posted on every successful payment, whatever the vipType.
                EventBus.getDefault().post(new ConfirmOrderEvent());
                // "bondvip" closes the bond screen, "vip" closes both the service charge and VIP
                // screens, and any other value, null included, is treated as an order payment.
                if ("bondvip".equals(vipType)) {
                    ActivityLifecycleManage.getInstance().finishActivity(BondActivity.class);
                    gotoActivity(PaymentSuccess1Activity.class, bundle);
                } else if ("vip".equals(vipType)) {
                    ActivityLifecycleManage.getInstance().finishActivity(ServiceChargeActivity.class);
                    ActivityLifecycleManage.getInstance().finishActivity(BecomeVIPActivity.class);
                    gotoActivity(PaymentSuccessVipActivity.class, bundle);
                } else {
                    // type 1 时支付成功页会关闭确认订单页
                    gotoActivity(PaymentSuccessActivity.class, null);
                }
            } else {
                // ERR_USER_CANCEL shows a cancel message; every other non-OK code shows a failure
                // message.
                ToastUtil.showShort(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败");
                if ("bondvip".equals(vipType)) {
                    ActivityLifecycleManage.getInstance().finishActivity(BondActivity.class);
                    gotoActivity(PaymentFailedActivity.class, null);
                } else if ("vip".equals(vipType)) {
                    ActivityLifecycleManage.getInstance().finishActivity(ServiceChargeActivity.class);
                    ActivityLifecycleManage.getInstance().finishActivity(BecomeVIPActivity.class);
                    gotoActivity(PaymentFailedActivity.class, null);
                } else if (type == 1) {
                    // 未支付的订单在待付款中
                    ActivityLifecycleManage.getInstance().finishActivity(ConfirmOrderActivity.class);
                    // Only type 1 opens the order list filtered to pending payment; with type 2 or
                    // 3 a failed order payment only shows the toast.
                    Bundle order = new Bundle();
                    order.putString("order_zt", "pending_payment");
                    gotoActivity(CommodityOrderActivity.class, order);
                }
            }
            // Clearing after every pay result keeps a later order payment from being routed as a
            // bond or VIP payment.
            setVipType(null, null);
        }
        // Runs for every response, so this activity never stays on screen.
        finish();
    }

    /**
     * Starts the target screen, attaching extras only when a bundle is given.
     */
    private void gotoActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
