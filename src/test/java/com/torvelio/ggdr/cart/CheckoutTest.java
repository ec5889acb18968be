package com.torvelio.ggdr.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.bond.activity.ServiceChargeActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.ConfirmOrderActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentFailedActivity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccess1Activity;
import com.torvelio.ggdr.ui.business.activity.PaymentSuccessActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.me.activity.CommodityOrderActivity;
import com.torvelio.ggdr.ui.me.activity.EditAddressActivity;
import com.torvelio.ggdr.ui.me.activity.ReceivingAddressActivity;
import com.torvelio.ggdr.wxapi.WXPayEntryActivity;
import com.alipay.sdk.app.PayTask;
import com.yang.base.utils.system.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.Store;

import static com.torvelio.ggdr.cart.CartTest.addToCart;
import static com.torvelio.ggdr.cart.CartTest.all;
import static com.torvelio.ggdr.cart.CartTest.click;
import static com.torvelio.ggdr.cart.CartTest.next;
import static com.torvelio.ggdr.cart.CartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order confirmation, coupons, submitting, paying, WeChat's pay callback and the result screens. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {

    @Before
    public void setUp() {
        CartTest.start();
    }

    @After
    public void tearDown() {
        PayTask.testResult = null;
        WXPayEntryActivity.setVipType(null, null);
        WXPayEntryActivity.setType(0);
        CartTest.closeAll();
    }

    @Test
    public void cartCheckoutAppliesCouponsAndSubmitsOneOrderPerShop() {
        claim("1");  // platform: 10 off from 100
        claim("2");  // shop 1: 5 off from 50
        addToCart("1", "1001", 2);   // shop 1: 78.00
        addToCart("4", "1009", 1);   // shop 2: 99.00
        View cart = CartTest.openCart();
        click(cart.findViewById(R.id.cb_shopping_cart_select_all_liner));
        click(cart.findViewById(R.id.tv_shopping_cart_settlement));
        ConfirmOrderActivity c = confirm(next((Activity) cart.getContext(), ConfirmOrderActivity.class));

        assertEquals("赵六", text(c, R.id.confirm_order_name));
        assertEquals("177.00", text(c, R.id.act_fill_order_pay_toall_record));
        assertEquals("1张", text(c, R.id.confirm_order_platform_coupon));
        List<View> vouchers = all(c.getWindow().getDecorView(), R.id.ll_confirm_order_item_business_voucher);
        assertEquals("0张", text(all(c.getWindow().getDecorView(), R.id.confirm_order_item_business_voucher).get(1)));
        click(vouchers.get(1));
        assertEquals("你还没有优惠劵", ShadowToast.getTextOfLatestToast());

        click(vouchers.get(0));
        pick(0, "满50.00减5.00元");
        assertEquals("-¥5.00", text(all(c.getWindow().getDecorView(), R.id.confirm_order_item_business_voucher).get(0)));
        assertEquals("172.00", text(c, R.id.act_fill_order_pay_toall_record));
        // only the whole order (172.00) reaches the platform coupon's 100.00
        click(c.findViewById(R.id.confirm_order_platform_coupon_liner));
        pick(0, "满100.00送10.00元");
        assertEquals("162.00", text(c, R.id.act_fill_order_pay_toall_record));
        click(c.findViewById(R.id.confirm_order_platform_coupon_liner));
        pick(1, "不使用优惠券");
        assertEquals("172.00", text(c, R.id.act_fill_order_pay_toall_record));
        click(c.findViewById(R.id.confirm_order_platform_coupon_liner));
        pick(0, "满100.00送10.00元");

        ((EditText) all(c.getWindow().getDecorView(), R.id.confirm_order_item_remark_edit).get(0)).setText("加急");
        Dialog pay = submit(c);
        assertEquals("162.00", text(pay, R.id.pay_order_price));
        List<JsonObject> orders = orders();
        assertEquals(2, orders.size());
        assertEquals("加急", Store.str(orders.get(0), "remarks"));
        assertEquals(172.00 - 10, Store.num(orders.get(0), "pay_money") + Store.num(orders.get(1), "pay_money"), 0.001);
        assertTrue(CartTest.cartIds().isEmpty());
    }

    @Test
    public void buyNowMadeToMeasureAddsFreightAndKeepsTheSize() {
        ConfirmOrderActivity c = confirm(buyNow("3", "1007", "2", "2", "1.5"));   // 12.00 × 3 m² × 2
        assertEquals("82.00", text(c, R.id.act_fill_order_pay_toall_record));  // + 10.00 freight
        assertEquals("¥10.00", text(c, R.id.confirm_order_item_freight));
        assertTrue(text(c, R.id.fill_order_rv_item_item_goods_spec_key).endsWith("长度:1.5　宽度:2"));
        click(submit(c).findViewById(R.id.pay_order_back_img));    // leaving the pay sheet: pending orders
        assertPending(c);
        assertTrue(c.isFinishing());
        JsonObject line = orders().get(0).getAsJsonArray("order_sku").get(0).getAsJsonObject();
        assertEquals("1.5", Store.str(line, "length"));
        assertEquals("82.00", Store.str(orders().get(0), "pay_money"));
    }

    @Test
    public void addressIsAddedOrChosenBeforeTheOrderGoesOut() {
        CartTest.userId = CartTest.newBuyer(false);
        ConfirmOrderActivity c = confirm(buyNow("2", "1005", "1", "", ""));
        assertEquals(View.GONE, c.findViewById(R.id.confirm_order_have_address_liner).getVisibility());
        c.onBackPressed();                                   // "继续填写" keeps the screen
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("继续填写", text(prompt, R.id.dlg_prompt_confirm));
        prompt.findViewById(R.id.dlg_prompt_confirm).performClick();
        assertFalse(c.isFinishing());
        click(c.findViewById(R.id.confirm_order_immediately_order));
        TestSupport.waitFor(() -> "请选择收货地址".equals(ShadowToast.getTextOfLatestToast()));

        click(c.findViewById(R.id.confirm_order_add_address));
        Intent add = next(c, EditAddressActivity.class);
        assertEquals("add", add.getStringExtra("type"));
        CartTest.address(CartTest.userId, "孙七");
        shadowOf(c).receiveResult(add, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> "孙七".equals(text(c, R.id.confirm_order_name)));

        click(c.findViewById(R.id.confirm_order_address_rel));
        Intent choose = next(c, ReceivingAddressActivity.class);
        assertEquals("choose", choose.getStringExtra("type"));
        String other = CartTest.address(CartTest.userId, "周八");
        shadowOf(c).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("id", other).putExtra("name", "周八")
                .putExtra("mobile", "13500000000").putExtra("province", "浙江省").putExtra("city", "杭州市")
                .putExtra("district", "西湖区").putExtra("address", "文一路9号"));
        assertEquals("浙江省杭州市西湖区文一路9号", text(c, R.id.confirm_order_address));
        submit(c);
        assertEquals("周八", Store.str(orders().get(0), "receipt_name"));
    }

    @Test
    public void alipayUnpaidLeavesTheOrderPending() {
        ConfirmOrderActivity c = confirm(buyNow("2", "1005", "1", "", ""));
        Dialog pay = submit(c);
        click(pay.findViewById(R.id.pay_order_zfb_liner));
        click(pay.findViewById(R.id.pay_order_confirm));
        TestSupport.waitFor(c::isFinishing);
        assertPending(c);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertEquals("1", Store.str(orders().get(0), "status"));
    }

    @Test
    public void alipayPaidOpensTheSuccessScreen() {
        PayTask.testResult = "9000";
        ConfirmOrderActivity c = confirm(buyNow("2", "1005", "1", "", ""));
        Dialog pay = submit(c);
        click(pay.findViewById(R.id.pay_order_zfb_liner));
        click(pay.findViewById(R.id.pay_order_confirm));
        TestSupport.waitFor(c::isFinishing);
        next(c, PaymentSuccessActivity.class);
    }

    @Test
    public void wechatWithoutTheAppSaysSo() {
        ConfirmOrderActivity c = confirm(buyNow("2", "1005", "1", "", ""));
        Dialog pay = submit(c);
        click(pay.findViewById(R.id.pay_order_confirm)); // nothing chosen yet
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        click(pay.findViewById(R.id.pay_order_wx_liner));
        click(pay.findViewById(R.id.pay_order_confirm));
        TestSupport.waitFor(() -> "请先安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.str(orders().get(0), "status"));
    }

    @Test
    public void wechatCallbackRoutesEachPayer() {
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        WXPayEntryActivity.setType(1);
        wx.onResp(resp(0));
        next(wx, PaymentSuccessActivity.class);
        wx.onResp(resp(-2));
        assertPending(wx);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());

        WXPayEntryActivity.setVipType("bondvip", "1000.00");
        wx.onResp(resp(0));
        assertEquals("1000.00", next(wx, PaymentSuccess1Activity.class).getStringExtra("money"));
        WXPayEntryActivity.setVipType("vip", "300.00");
        wx.onResp(resp(-1));
        next(wx, PaymentFailedActivity.class);
        wx.onResp(resp(-1));                      // the kind is used once: a later order fails as an order
        assertPending(wx);

        WXPayEntryActivity.setType(3);            // the order list only says so
        wx.onResp(resp(-1));
        assertNull(shadowOf(wx).getNextStartedActivity());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resultScreensRecommendGoodsAndLeadOn() {
        PaymentSuccessActivity ok = Robolectric.buildActivity(PaymentSuccessActivity.class).setup().get();
        RecyclerView rv = ok.findViewById(R.id.check_order_rv);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        for (View v : all(rv, R.id.tv_rv_item_goods_name)) names.add(text(v));
        assertTrue(names.contains("户外喷绘布（按平方）"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        next(ok, CommodityDetailsActivity.class);
        click(ok.findViewById(R.id.tv_check_order));
        next(ok, CommodityOrderActivity.class);
        assertTrue(ok.isFinishing());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), PaymentSuccess1Activity.class).putExtra("money", "1000.00");
        PaymentSuccess1Activity bond = Robolectric.buildActivity(PaymentSuccess1Activity.class, i).setup().get();
        assertEquals("实付¥1000.00", text(bond, R.id.tv_check_ok));
        click(bond.findViewById(R.id.tv_continue_browse));
        next(bond, ServiceChargeActivity.class);

        PaymentFailedActivity failed = Robolectric.buildActivity(PaymentFailedActivity.class).setup().get();
        click(failed.findViewById(R.id.tv_continue_browse));
        next(failed, MainActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    private static void claim(String couponId) {
        Map<String, Object> p = new HashMap<>();
        p.put("key", SPUtil.get(RuntimeEnvironment.getApplication(), "user_key", ""));
        p.put("coupon_id", couponId);
        Api.getInstance().mApiService.createCoupon(p).blockingFirst();
    }

    /** The intent the product page's "buy now" sends. */
    private static Intent buyNow(String item, String sku, String num, String width, String length) {
        return new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class).putExtra("ids", item)
                .putExtra("itemSkuId", sku).putExtra("num", num).putExtra("skuName", "").putExtra("type", "2")
                .putExtra("width", width).putExtra("length", length);
    }

    private static ConfirmOrderActivity confirm(Intent intent) {
        ConfirmOrderActivity c = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> !text(c, R.id.confirm_order_platform_coupon).isEmpty());
        return c;
    }

    /** Submits the order and answers the pay sheet that follows. */
    private static Dialog submit(ConfirmOrderActivity c) {
        click(c.findViewById(R.id.confirm_order_immediately_order));
        TestSupport.waitFor(() -> shown(R.id.pay_order_confirm) != null);
        return shown(R.id.pay_order_confirm);
    }

    /** Picks a row of the coupon sheet that the last click opened, then closes it with "完成". */
    private static void pick(int row, String name) {
        TestSupport.waitFor(() -> shown(R.id.coupon_list) != null);
        Dialog d = shown(R.id.coupon_list);
        ListView list = d.findViewById(R.id.coupon_list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(name, text(list.getChildAt(row).findViewById(R.id.confirm_order_coupon_item_name)));
        list.performItemClick(list.getChildAt(row), row, row);
        d.findViewById(R.id.coupon_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog shown(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        return null;
    }

    private static List<JsonObject> orders() {
        List<JsonObject> out = new ArrayList<>();
        for (com.google.gson.JsonElement e : CartTest.store.filter("orders", "user_id", CartTest.userId)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static PayResp resp(int errCode) {
        PayResp r = new PayResp();
        r.errCode = errCode;
        return r;
    }

    private static void assertPending(Activity a) {
        assertEquals("pending_payment", next(a, CommodityOrderActivity.class).getStringExtra("order_zt"));
    }
}
