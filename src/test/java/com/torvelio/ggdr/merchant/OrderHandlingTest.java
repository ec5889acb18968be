/*
 * Robolectric UI tests cover the merchant's order search, after-sale handling (refunds, returned
 * goods, exchanges) and product reports against the shared store from TestSupport. This class logs
 * in through the API service and keeps the token and user data in preferences. It starts
 * activities through its own start, so tearDown can pause, stop and destroy each one before
 * removing the store records the test added. Orders and after-sale requests are seeded with order
 * and refund, screens are driven by clicks and next intents, and results are checked on screen and
 * in the store. Row lookup and text reading come from MerchantTest.
 */
package com.torvelio.ggdr.merchant;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.api.ApiService;
import com.torvelio.ggdr.ui.businessManage.activity.AllOrderDetailsActivity;
import com.torvelio.ggdr.ui.businessManage.activity.FillInWaybillActivity;
import com.torvelio.ggdr.ui.businessManage.activity.OrderDetailsActivity;
import com.torvelio.ggdr.ui.businessManage.activity.OrderManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.ProductReportActivity;
import com.torvelio.ggdr.ui.businessManage.activity.RefuseReasonActivity;
import com.torvelio.ggdr.ui.businessManage.activity.ReportManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.SearchKeywordActivity;
import com.torvelio.ggdr.ui.businessManage.activity.SearchResultActivity;
import com.torvelio.ggdr.ui.businessManage.activity.TimeScreenActivity;
import com.torvelio.ggdr.ui.businessManage.fragment.order.AfterSaleFragment;
import com.torvelio.ggdr.ui.me.activity.SetPasswordActivity;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.adapter.rvadapter.CommonAdapter;
import com.yang.base.utils.system.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.Store;

import static com.torvelio.ggdr.TestSupport.next;
import static com.torvelio.ggdr.merchant.MerchantTest.row;
import static com.torvelio.ggdr.merchant.MerchantTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The merchant's order search, after-sale handling and product reports. */
@RunWith(RobolectricTestRunner.class)
public class OrderHandlingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Section and id pairs of records this test added, removed by tearDown.
     */
    private final List<String[]> made = new ArrayList<>();
    /**
     * Controllers of every activity started through start, in start order. The last one belongs to
     * the most recent screen.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        store = TestSupport.store();
        login();
    }

    @After
    public void tearDown() {
        // Each started screen is taken through pause, stop and destroy before its records are
        // removed.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        for (String[] m : made) store.remove(m[0], "id", m[1]);
    }

    /** Logs the merchant in and keeps the user data as the Me tab does. */
    private void login() {
        ApiService api = Api.getInstance().mApiService;
        Map<String, Object> m = new HashMap<>();
        m.put("mobile", "13800000000");
        m.put("password", "123456");
        // blockingFirst waits for the login response, whose token is stored under user_key.
        String k = api.login(m).blockingFirst().getData().getToken();
        SPUtil.put(app, "user_key", k);
        Map<String, Object> q = new HashMap<>();
        q.put("key", k);
        // Uses the token to fetch the user data and saves it through SPConfig. That saved data is
        // what agreeWithoutAPayPasswordAsksToSetOne changes by logging in again.
        SPConfig.updateUserData(api.user_index(q).blockingFirst().getData());
    }

    // ------------------------------------------------------------------ search

    @Test
    public void orderIsFoundByItsNumberAndOpened() {
        String id = order("2", "78.00", Store.now(), "1", "高档铜版纸名片");
        String sn = Store.str(store.find("orders", "id", id), "order_sn");
        // A second order with the same item makes sure the search matches the order number, not
        // the goods; one result is asserted.
        order("2", "78.00", Store.now(), "1", "高档铜版纸名片");
        OrderManageActivity manage = start(new Intent(app, OrderManageActivity.class));
        manage.findViewById(R.id.title_bar_right_img).performClick();
        SearchKeywordActivity kw = start(next(manage));
        ((EditText) kw.findViewById(R.id.edit_search)).setText(sn);
        kw.findViewById(R.id.txt_search).performClick();
        SearchResultActivity result = start(next(kw));
        RecyclerView rv = result.findViewById(R.id.mRefreshView);
        View row = row(rv, id);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("待发货", text(row, R.id.txt_order_type));
        // The expected label includes its surrounding spaces.
        assertEquals(" 去发货 ", text(row, R.id.txt_agree));
        row.findViewById(R.id.txt_details).performClick();
        AllOrderDetailsActivity d = start(next(result));
        // Waits until the details show the searched number, meaning the right order loaded.
        TestSupport.waitFor(() -> sn.equals(text(d.getWindow().getDecorView(), R.id.txt_order_number)));
        assertEquals("待发货", text(d.getWindow().getDecorView(), R.id.txt_order_type));
    }

    @Test
    public void emptySearchIsRefused() {
        SearchKeywordActivity kw = start(new Intent(app, SearchKeywordActivity.class));
        kw.findViewById(R.id.txt_search).performClick();
        // An empty keyword gives a toast, and no result screen is started.
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(kw).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ after-sale

    @Test
    public void refundIsRefusedWithAReason() {
        // Arguments are aftersale_type, status and amount: here type 1, status 1, 20.00.
        String id = refund("1", "1", "20.00");
        OrderManageActivity manage = start(new Intent(app, OrderManageActivity.class));
        RecyclerView list = afterSale(manage);
        row(list, id).findViewById(R.id.txt_details).performClick();
        OrderDetailsActivity d = start(next(manage));
        TestSupport.waitFor(() -> "等待处理".equals(text(d.getWindow().getDecorView(), R.id.txt_order_type)));
        d.findViewById(R.id.txt_refuse).performClick();
        RefuseReasonActivity r = start(next(d));
        // Submitting without a reason is refused with a toast, and the screen stays open.
        r.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入拒绝原因", ShadowToast.getTextOfLatestToast());
        // Advances the main looper 2 s between the two submissions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) r.findViewById(R.id.edit_refuse_reason)).setText("商品已使用");
        r.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(r::isFinishing);
        assertEquals("拒绝成功", ShadowToast.getTextOfLatestToast());
        // Refusing also finishes the details screen that opened the reason screen.
        assertTrue(d.isFinishing());
        JsonObject saved = store.find("refunds", "id", id);
        assertEquals("3", Store.str(saved, "status"));
        assertEquals("商品已使用", Store.str(saved, "refuse_reason"));
        // The list row must refresh to the refused state.
        TestSupport.waitFor(() -> "审核不通过".equals(text(row(list, id), R.id.txt_order_type)));
    }

    @Test
    public void refundIsAgreedWithThePayPassword() {
        String id = refund("1", "1", "20.00");
        JsonObject buyer = store.userById("2");
        // The buyer object from userById is read again after the refund. The test therefore relies
        // on the store crediting this same object.
        double before = Store.num(buyer, "money");
        OrderManageActivity manage = start(new Intent(app, OrderManageActivity.class));
        RecyclerView list = afterSale(manage);
        View row = row(list, id);
        assertEquals("仅退款 退款待处理", text(row, R.id.txt_desc));
        row.findViewById(R.id.txt_agree).performClick();
        // Agreeing opens the pay password dialog. The six digits are typed on its keypad.
        typePassword("123456");
        TestSupport.waitFor(() -> "2".equals(Store.str(store.find("refunds", "id", id), "status")));
        // The balance must rise by exactly the 20.00 refund, within 0.001 for double rounding.
        assertEquals(before + 20, Store.num(buyer, "money"), 0.001);
        TestSupport.waitFor(() -> "审核通过".equals(text(row(list, id), R.id.txt_order_type)));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void agreeWithoutAPayPasswordAsksToSetOne() {
        JsonObject merchant = store.userById("1");
        // Clears the pay password and logs in again, so the saved user data has none.
        merchant.addProperty("pay_password", "");
        try {
            login();
        } finally {
            // Restores the store's password for other tests. The preferences written by login keep
            // the empty value this test needs.
            merchant.addProperty("pay_password", "123456");
        }
        String id = refund("2", "1", "30.00");
        OrderManageActivity manage = start(new Intent(app, OrderManageActivity.class));
        row(afterSale(manage), id).findViewById(R.id.txt_agree).performClick();
        // Without a pay password, agreeing opens SetPasswordActivity with keyType typePay. The
        // refund stays at status 1.
        Intent set = next(manage);
        assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("typePay", set.getStringExtra("keyType"));
        assertEquals("1", Store.str(store.find("refunds", "id", id), "status"));
    }

    @Test
    public void wrongPayPasswordIsRefused() {
        String id = refund("2", "1", "30.00");
        // Opens the details with TYPE matching the request's aftersale_type, 2.
        OrderDetailsActivity d = details(id, "2");
        TestSupport.waitFor(() -> "等待处理".equals(text(d.getWindow().getDecorView(), R.id.txt_order_type)));
        d.findViewById(R.id.txt_agree).performClick();
        typePassword("654321");
        // A wrong password gives a toast, leaves the refund at status 1 and keeps the details
        // open.
        TestSupport.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", Store.str(store.find("refunds", "id", id), "status"));
        assertTrue(!d.isFinishing());
    }

    @Test
    public void returnedGoodsAreConfirmedReceived() {
        String id = refund("2", "4", "30.00");
        JsonObject r = store.find("refunds", "id", id);
        // Filling the buyer's return waybill makes the details show it and offer the receive
        // action.
        r.addProperty("buyer_delivery_company_name", "顺丰速运");
        r.addProperty("buyer_delivery_company_sn", "SF1234");
        JsonObject buyer = store.userById("2");
        double before = Store.num(buyer, "money");
        OrderDetailsActivity d = details(id, "2");
        View root = d.getWindow().getDecorView();
        TestSupport.waitFor(() -> "确认收货".equals(text(root, R.id.txt_agree)));
        assertEquals("寄回商品的物流单号：\n顺丰速运：SF1234", text(root, R.id.txt_buy_content1));
        d.findViewById(R.id.txt_agree).performClick();
        // A confirm dialog comes before the pay password dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        typePassword("123456");
        TestSupport.waitFor(d::isFinishing);
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // Confirming receipt moves the request from status 4 to 5 and refunds 30.00 to the buyer.
        assertEquals("5", Store.str(r, "status"));
        assertEquals(before + 30, Store.num(buyer, "money"), 0.001);
    }

    @Test
    public void exchangeIsShipped() {
        // An exchange request (type 3, status 7) with no money involved.
        String id = refund("3", "7", "0.00");
        OrderManageActivity manage = start(new Intent(app, OrderManageActivity.class));
        RecyclerView list = afterSale(manage);
        View row = row(list, id);
        assertEquals("去发货", text(row, R.id.txt_agree));
        row.findViewById(R.id.txt_agree).performClick();
        FillInWaybillActivity w = start(next(manage));
        w.findViewById(R.id.lay_company).performClick();
        Intent chooser = shadowOf(w).getNextStartedActivityForResult().intent;
        shadowOf(w).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(FillInWaybillActivity.ID, "1")
                .putExtra(FillInWaybillActivity.NAME, "顺丰速运"));
        ((EditText) w.findViewById(R.id.edit_number)).setText("SF5678");
        w.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(w::isFinishing);
        JsonObject r = store.find("refunds", "id", id);
        // Shipping the exchange stores the shop's tracking number and sets status 5.
        assertEquals("5", Store.str(r, "status"));
        assertEquals("SF5678", Store.str(r, "shop_delivery_company_sn"));
        TestSupport.waitFor(() -> "仅换货 换货成功".equals(text(row(list, id), R.id.txt_desc)));
    }

    @Test
    public void buyerIsReachedFromAfterSaleDetailsAndItReloadsOnReturn() {
        String id = refund("1", "1", "20.00");
        JsonObject r = store.find("refunds", "id", id);
        JsonArray imgs = new JsonArray();
        // Replaces the empty aservice_img with two image URLs under the server's base address.
        imgs.add(TestSupport.server() + "files/seed/goods1.png");
        imgs.add(TestSupport.server() + "files/seed/goods2.png");
        r.add("aservice_img", imgs);
        OrderDetailsActivity d = details(id, "1");
        // details has just started the screen, so its controller is the last one in started.
        ActivityController<?> c = started.get(started.size() - 1);
        View root = d.getWindow().getDecorView();
        RecyclerView images = d.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> "等待处理".equals(text(root, R.id.txt_order_type)));
        assertEquals(2, images.getAdapter().getItemCount());
        d.findViewById(R.id.layout_call).performClick();
        // Calling asks for confirmation, then fires an ACTION_DIAL intent with a tel: URI.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        Intent dial = next(d);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
        d.findViewById(R.id.lay_chat).performClick();
        // Chat is opened with the same number as the userId extra.
        assertEquals("13900000000", next(d).getStringExtra("userId"));

        r.addProperty("status", "2");
        // Pausing and resuming the screen makes it reload and show the status changed in the
        // store.
        c.pause().resume();
        TestSupport.waitFor(() -> "同意退款".equals(text(root, R.id.txt_order_type)));
        // Still two images after the reload, so a reload does not add the images a second time.
        assertEquals(2, images.getAdapter().getItemCount());
    }

    // ------------------------------------------------------------------ product reports

    @Test
    public void productReportForAChosenRange() {
        String name = "报表品" + System.nanoTime();
        // A unique item id and name keep this product in its own report row.
        order("4", "60.00", "1023710400", "r" + System.nanoTime(), name); // paid 2002-06-10 12:00 UTC
        ReportManageActivity menu = start(new Intent(app, ReportManageActivity.class));
        menu.findViewById(R.id.lay_product).performClick();
        ProductReportActivity p = start(next(menu));
        p.findViewById(R.id.title_bar_right_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(TimeScreenActivity.class.getName(), pick.intent.getComponent().getClassName());
        TimeScreenActivity t = start(pick.intent);
        ((TextView) t.findViewById(R.id.txt_start_date)).setText("2002-06-10");
        ((TextView) t.findViewById(R.id.txt_stop_date)).setText("2002-06-10");
        t.findViewById(R.id.btn_submit).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(t).getResultIntent());
        assertEquals("2002-06-10 至 2002-06-10", text(p.getWindow().getDecorView(), R.id.txt_date));
        RecyclerView rv = p.findViewById(R.id.mRefreshView);
        // Exactly one row is expected, and it must be bound before it is read.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(name, text(row, R.id.txt_name));
        // The count is the sku's num of 2. The price 78.00 equals 2 × 39.00 from the sku, not the
        // order's pay_money of 60.00.
        assertEquals("2", text(row, R.id.txt_count));
        assertEquals("¥78.00", text(row, R.id.txt_price));
    }

    @Test
    public void productReportSegmentsCoverTodaySevenAndThirtyDays() {
        String today = "今日品" + System.nanoTime(), older = "旧品" + System.nanoTime();
        order("4", "78.00", Store.now(), "t" + System.nanoTime(), today);
        // Paid 10 days ago (10 × 86400 s), which is inside a thirty-day window and outside a
        // seven-day one.
        order("4", "78.00", String.valueOf(System.currentTimeMillis() / 1000 - 10 * 86400), "o" + System.nanoTime(), older);
        ProductReportActivity p = start(new Intent(app, ProductReportActivity.class));
        RecyclerView rv = p.findViewById(R.id.mRefreshView);
        ViewGroup segment = p.findViewById(R.id.segment);
        // The default segment shows today's product but not the older one.
        TestSupport.waitFor(() -> names(rv).contains(today));
        assertTrue(!names(rv).contains(older));
        // The third segment adds the older product and keeps today's.
        segment.getChildAt(2).performClick();
        TestSupport.waitFor(() -> names(rv).contains(older));
        assertTrue(names(rv).contains(today));
        // The second segment drops the older product again.
        segment.getChildAt(1).performClick();
        TestSupport.waitFor(() -> !names(rv).contains(older));
        assertTrue(names(rv).contains(today));
    }

    @Test
    public void aNewSegmentLoadsFromTheFirstPage() {
        String today = "今日品" + System.nanoTime();
        order("4", "78.00", Store.now(), "t" + System.nanoTime(), today);
        // Eleven orders on one fixed day, each with its own item, give 11 report rows: one more
        // than a first page of 10.
        for (int i = 0; i < 11; i++) order("4", "78.00", "1042200000", "p" + i + "-" + System.nanoTime(), "页品" + i); // 2003-01-10
        ProductReportActivity p = start(new Intent(app, ProductReportActivity.class));
        RecyclerView rv = p.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> names(rv).contains(today));
        p.findViewById(R.id.title_bar_right_img).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        // Feeds a range straight back as the picker's result, without starting the picker.
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra(ProductReportActivity.START_TIME, "2003-01-10").putExtra(ProductReportActivity.STOP_TIME, "2003-01-10"));
        // The chosen range's first page has 10 rows and no longer includes today's product.
        TestSupport.waitFor(() -> names(rv).size() == 10 && !names(rv).contains(today));
        rv.scrollBy(0, 100000);
        View pull = p.findViewById(R.id.mSmartRefreshLayout); // the user's drag up at the list's end
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // The drag at the list's end loads the 11th row.
        TestSupport.waitFor(() -> names(rv).size() == 11);
        ((ViewGroup) p.findViewById(R.id.segment)).getChildAt(0).performClick();
        // Switching segment must reload from the first page: today's product appears and the
        // earlier range's rows are gone.
        TestSupport.waitFor(() -> names(rv).contains(today) && !names(rv).contains("页品0"));
    }

    @Test
    public void timeScreenRefusesAMissingOrReversedRange() {
        TimeScreenActivity t = start(new Intent(app, TimeScreenActivity.class));
        ((TextView) t.findViewById(R.id.txt_start_date)).setText("2002-06-10");
        t.findViewById(R.id.btn_submit).performClick();
        // With only a start date set, submitting is refused with a toast.
        assertEquals("请选择开始和结束时间", ShadowToast.getTextOfLatestToast());
        // Advances the main looper 2 s before the second submission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((TextView) t.findViewById(R.id.txt_stop_date)).setText("2002-06-01");
        t.findViewById(R.id.btn_submit).performClick();
        // A stop date before the start date is refused too, and the picker stays open.
        assertEquals("开始时间不能晚于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(!t.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** A new order of buyer 2 at shop 1 (2 x 39.00 of the given item) in the given state; its id. */
    private String order(String status, String money, String payTime, String itemId, String itemName) {
        String sn = String.valueOf(System.nanoTime());
        // Same JSON as MerchantTest's order, except that item_id and item_name come from the
        // arguments.
        JsonObject o = new JsonParser().parse(String.format("{order_sn:'%s',pay_sn:'%s',user_id:'2',shop_id:'1',status:'%s',"
                + "is_refund:'1',state:'',receipt_name:'王五',receipt_mobile:'13900000000',receipt_address:'浙江省杭州市西湖区文三路100号',"
                + "total_money:'%s',pay_money:'%s',fare:'0.00',shop_discount_amount:'0.00',system_discount_amount:'0.00',"
                + "present_integral:'0',remarks:'',zf_type:'3',add_time:'%s',pay_time:'%s',send_time:'',receipt_time:'',deleted:'0',"
                + "order_sku:[{id:'%s',item_id:'%s',item_sku_id:'1001',item_name:'%s',item_img:'',sku_name:'1盒 覆膜',num:'2',"
                + "price:'39.00',length:'',with:'',unit:'',present_integral:'0',evaluated:'0'}]}",
                sn, sn, status, money, money, Store.now(), payTime, store.nextId(), itemId, itemName)).getAsJsonObject();
        return add("orders", o);
    }

    /** An after-sale request of buyer 2 on a new shipped order, in the shape the buyer's request makes; its id. */
    private String refund(String type, String status, String money) {
        // Each request sits on a new shipped order (status 3). is_refund on that order becomes 2.
        JsonObject o = store.find("orders", "id", order("3", "78.00", Store.now(), "1", "高档铜版纸名片"));
        o.addProperty("is_refund", "2");
        // The request carries its own copy of the order's skus as sub, and order_sku_id points at
        // the first sku.
        JsonArray sub = Store.copy(o.getAsJsonArray("order_sku"));
        JsonObject r = new JsonParser().parse(String.format("{refund_sn:'R%s',order_id:'%s',order_sn:'%s',user_id:'2',shop_id:'1',"
                + "aftersale_type:'%s',status:'%s',money:'%s',desc:'尺寸不对',goods_status:'1',aservice_reason:'不想要了',"
                + "aservice_img:'',order_sku_id:'%s',add_time:'%s',refuse_reason:'',buyer_delivery_company_name:'',"
                + "buyer_delivery_company_sn:''}", System.nanoTime(), Store.str(o, "id"), Store.str(o, "order_sn"), type, status,
                money, Store.str(sub.get(0).getAsJsonObject(), "id"), Store.now())).getAsJsonObject();
        r.add("sub", sub);
        return add("refunds", r);
    }

    /**
     * Stores the object, reads the id from the store's returned object, and records the pair for
     * tearDown.
     */
    private String add(String section, JsonObject o) {
        String id = Store.str(store.add(section, o), "id");
        made.add(new String[]{section, id});
        return id;
    }

    /** The after-sale tab's list, shown. */
    private static RecyclerView afterSale(OrderManageActivity a) {
        ((ViewPager) a.findViewById(R.id.vp_coupon)).setCurrentItem(4);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AfterSaleFragment) return f.getView().findViewById(R.id.mRefreshView);
        }
        throw new AssertionError("no after-sale tab");
    }

    /** Opens the after-sale details as the list row does. */
    private OrderDetailsActivity details(String id, String type) {
        // The same extras the list row passes: the request id as ORDER_ID and the aftersale type
        // as TYPE.
        return start(new Intent(app, OrderDetailsActivity.class).putExtra("ORDER_ID", id).putExtra("TYPE", type));
    }

    /** Types on the pay password dialog's keypad. */
    private static void typePassword(String digits) {
        // For each digit, every key in every row of the keypad is checked, and each key whose
        // label equals the digit is clicked. Rows must be ViewGroups and keys TextViews, or the
        // casts throw.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup keyboard = dialog.findViewById(R.id.KeyboardView_pay);
        for (char ch : digits.toCharArray()) {
            for (int r = 0; r < keyboard.getChildCount(); r++) {
                ViewGroup keys = (ViewGroup) keyboard.getChildAt(r);
                for (int k = 0; k < keys.getChildCount(); k++) {
                    if (String.valueOf(ch).equals(((TextView) keys.getChildAt(k)).getText().toString())) keys.getChildAt(k).performClick();
                }
            }
        }
    }

    /**
     * Collects getItem_name by reflection from every adapter item. An item without that method
     * fails the test.
     */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Object o : ((CommonAdapter<?>) rv.getAdapter()).getAllData()) {
            try {
                out.add((String) o.getClass().getMethod("getItem_name").invoke(o));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(Intent i) {
        try {
            // Builds the activity from the intent's component class name. setup drives it through
            // create, start and resume.
            ActivityController<T> c = Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
            // Recording the controller lets tearDown destroy the screen after the test.
            started.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
