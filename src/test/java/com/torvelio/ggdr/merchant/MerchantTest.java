/*
 * Robolectric UI tests drive the merchant back-office screens against the shared store from
 * TestSupport, and check both what the screens show and what the store holds afterwards. Before
 * each test, setUp starts the server, fetches the store and logs in the merchant. Each test seeds
 * its own records through add or order, so tearDown can remove exactly those by section and id.
 * Follow-on screens are reached by clicking and then starting the intent that next returns. The
 * static helpers row, index and text find list rows by item id through reflection, and
 * OrderHandlingTest uses them too.
 */
package com.torvelio.ggdr.merchant;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.businessManage.activity.AddCouponManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.AllOrderDetailsActivity;
import com.torvelio.ggdr.ui.businessManage.activity.CouponManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.EvaluateManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.FillInWaybillActivity;
import com.torvelio.ggdr.ui.businessManage.activity.FreightManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.GoodsListActivity;
import com.torvelio.ggdr.ui.businessManage.activity.GoodsManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.GoodsModelActivity;
import com.torvelio.ggdr.ui.businessManage.activity.OrderManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.OrderReportActivity;
import com.yang.base.adapter.rvadapter.CommonAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static com.torvelio.ggdr.TestSupport.start;
import static com.torvelio.ggdr.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The merchant back office: goods, models, orders, price change, shipping, freight, coupons, reviews, reports. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /**
     * Context for every Intent the tests build.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned in setUp. Tests read and mutate objects returned by find directly, so those changes
     * stay unless tearDown or a finally block undoes them.
     */
    private Store store;
    /** What each test adds to the shared stand-in, removed after it so other tests see the seed. */
    private final List<String[]> made = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        store = TestSupport.store();
        // Every test in this class starts logged in as the merchant with this mobile number.
        TestSupport.login("13800000000");
    }

    @After
    public void tearDown() {
        // Removes each recorded pair by matching its "id" field. Records created through the UI
        // (models, coupons) are looked up and recorded by the test itself.
        for (String[] m : made) store.remove(m[0], "id", m[1]);
    }

    /**
     * Stores the object, reads the id from the object the store returns, and records the section
     * and id for tearDown.
     */
    private String add(String section, JsonObject o) {
        String id = Store.str(store.add(section, o), "id");
        made.add(new String[]{section, id});
        return id;
    }

    @Test
    public void goodsListTakesOffTheShelfThenDeletes() {
        // The nanoTime suffix makes the title unique, so the search matches only this goods record
        // even when other goods exist.
        String title = "下架测试" + System.nanoTime();
        JsonObject g = Store.copy(store.find("goods", "id", "1"));
        // Without removing the id, the copy would carry seed goods 1's id instead of getting its
        // own.
        g.remove("id");
        g.addProperty("title", title);
        // Starts the goods on the shelf, so the row first offers the take-off action checked just
        // below.
        g.addProperty("is_show", "1");
        String id = add("goods", g);
        GoodsManageActivity menu = start(new Intent(app, GoodsManageActivity.class));
        menu.findViewById(R.id.lay_goods_list).performClick();
        Activity list = start(next(menu));
        ((EditText) list.findViewById(R.id.edit_search)).setText(title);
        list.findViewById(R.id.txt_search).performClick();
        RecyclerView rv = list.findViewById(R.id.mRefreshView);
        View row = row(rv, id);
        assertEquals(title, text(row, R.id.txt_name));
        assertEquals("下架", text(row, R.id.txt_shelves));

        row.findViewById(R.id.lay_shelves).performClick();
        // Waits first for the store write and then for the list to show the new label. The row is
        // looked up again because its view holder may have been rebound.
        TestSupport.waitFor(() -> "0".equals(Store.str(store.find("goods", "id", id), "is_show")));
        TestSupport.waitFor(() -> "上架".equals(text(row(rv, id), R.id.txt_shelves)));

        row(rv, id).findViewById(R.id.lay_delete).performClick();
        // Deleting asks for confirmation first; the test confirms through the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        // Both the store record and the adapter entry must be gone.
        TestSupport.waitFor(() -> store.find("goods", "id", id) == null && index(rv, id) < 0);
    }

    @Test
    public void goodsSearchAfterAPageMoreLoadsFromTheFirstPage() {
        String title = "搜索测试" + System.nanoTime();
        JsonObject g = Store.copy(store.find("goods", "id", "1"));
        g.remove("id");
        // i runs from 0 to 10, so this makes 11 goods: copy 0 has the unique title, and the other
        // 10 fill pages so that a second page exists.
        for (int i = 0; i <= 10; i++) {
            JsonObject c = Store.copy(g);
            c.addProperty("title", i == 0 ? title : "页品" + i);
            add("goods", c);
        }
        GoodsListActivity list = start(new Intent(app, GoodsListActivity.class));
        RecyclerView rv = list.findViewById(R.id.mRefreshView);
        // The first load is expected to hold exactly 10 items, which leaves the 11th for a
        // load-more page.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 10);
        // Scrolls to the list's end so that the following drag triggers load-more rather than
        // refresh.
        rv.scrollBy(0, 100000);
        View pull = list.findViewById(R.id.mSmartRefreshLayout); // the user's drag up at the list's end
        // Touch down at y 400, move to 100, then to 0, then up: an upward drag of 400 px at a
        // fixed x of 100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // More than 10 items means the second page has been appended.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 10);
        ((EditText) list.findViewById(R.id.edit_search)).setText(title);
        list.findViewById(R.id.txt_search).performClick();
        // After paging, the search must show exactly one item. A search that appended to the
        // loaded pages or asked for a later page would not reach 1.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(title, text(row(rv, Store.str(store.find("goods", "title", title), "id")), R.id.txt_name));
    }

    @Test
    public void addedModelIsListed() {
        String name = "模型" + System.nanoTime();
        GoodsModelActivity models = start(new Intent(app, GoodsModelActivity.class));
        // The title bar's right image opens the add-model screen, which next(models) returns.
        models.findViewById(R.id.title_bar_right_img).performClick();
        Activity add = start(next(models));
        ((EditText) add.findViewById(R.id.edit_goods_name)).setText(name);
        add.findViewById(R.id.title_bar_right_tv).performClick();
        // The add screen finishing is the sign that the save went through.
        TestSupport.waitFor(add::isFinishing);
        JsonObject m = store.find("models", "name", name);
        // The model was created through the UI, so its id is recorded here for tearDown.
        made.add(new String[]{"models", Store.str(m, "id")});
        assertEquals("1", Store.str(m, "shop_id"));
        // The list behind the add screen is still open, so it must reload for this row to appear.
        row(models.findViewById(R.id.mRefreshView), Store.str(m, "id"));
    }

    @Test
    public void toShipOrderIsShippedWithAWaybill() {
        // Status "2" puts the order under the tab whose keyType is "2".
        String id = order("2", "78.00", Store.now());
        OrderManageActivity a = start(new Intent(app, OrderManageActivity.class));
        ViewPager tabs = a.findViewById(R.id.vp_coupon);
        // Selects page 2 so its fragment and list exist before tab looks them up.
        tabs.setCurrentItem(2);
        RecyclerView toShip = tab(a, "2");
        View row = row(toShip, id);
        assertEquals("78.00", text(row, R.id.txt_total_price));
        row.findViewById(R.id.txt_agree).performClick();
        FillInWaybillActivity w = start(next(a));
        w.findViewById(R.id.lay_company).performClick();
        // Choosing a company starts a screen for a result. The test answers that result directly
        // with company id 1 and a name.
        Intent chooser = shadowOf(w).getNextStartedActivityForResult().intent;
        shadowOf(w).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(FillInWaybillActivity.ID, "1")
                .putExtra(FillInWaybillActivity.NAME, "顺丰速运"));
        ((EditText) w.findViewById(R.id.edit_number)).setText("SF9001");
        w.findViewById(R.id.btn_submit).performClick();
        TestSupport.waitFor(w::isFinishing);
        JsonObject o = store.find("orders", "id", id);
        // Submitting the waybill moves the order from status 2 to 3 and stores the tracking
        // number.
        assertEquals("3", Store.str(o, "status"));
        assertEquals("SF9001", Store.str(o, "delivery_odd"));
        // The shipped order must leave the to-ship list before the test checks the keyType "3"
        // tab.
        TestSupport.waitFor(() -> index(toShip, id) < 0);
        tabs.setCurrentItem(3);
        row(tab(a, "3"), id);
    }

    @Test
    public void pendingOrderPriceIsLowered() {
        // A pending order (status 1) with an empty pay time, whose price can still be changed.
        String id = order("1", "78.00", "");
        AllOrderDetailsActivity d = start(new Intent(app, AllOrderDetailsActivity.class).putExtra("ORDER_ID", id));
        // Waits for the details to load before the modify dialog is opened.
        TestSupport.waitFor(() -> "78.00".equals(text(d.getWindow().getDecorView(), R.id.txt_total_price_int)));
        d.findViewById(R.id.txt_modify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_modify_edt)).setText("90");
        dialog.findViewById(R.id.dialog_modify_btn_ok).performClick();
        // A new price of 90, above the 78.00 total, is refused: pay_money is unchanged right after
        // the click.
        assertEquals("78.00", Store.str(store.find("orders", "id", id), "pay_money"));
        ((EditText) dialog.findViewById(R.id.dialog_modify_edt)).setText("60.5");
        dialog.findViewById(R.id.dialog_modify_btn_ok).performClick();
        // 60.5 is accepted, then shown and stored with two decimals as 60.50.
        TestSupport.waitFor(() -> "60.50".equals(text(d.getWindow().getDecorView(), R.id.txt_total_price_int)));
        assertEquals("60.50", Store.str(store.find("orders", "id", id), "pay_money"));
    }

    @Test
    public void shippedOrderReloadsWhenTheReceiptCountdownEnds() {
        String id = order("3", "78.00", Store.now());
        JsonObject o = store.find("orders", "id", id);
        // Elapsed time is 10 × 86400 − 30 = 863970 s. If the receipt period is 864000 s, 30 s
        // remain, and the test's expectations depend on that.
        o.addProperty("send_time", String.valueOf(Long.parseLong(Store.now()) - 10 * 86400 + 30)); // 30 s of the receipt period left
        AllOrderDetailsActivity d = start(new Intent(app, AllOrderDetailsActivity.class).putExtra("ORDER_ID", id));
        View root = d.getWindow().getDecorView();
        // The details show a countdown once the shipped order has loaded.
        TestSupport.waitFor(() -> text(root, R.id.txt_order_content).startsWith("还剩"));
        assertEquals("商家已发货", text(root, R.id.txt_order_type));
        // The store changes before the countdown ends, so the reload triggered at the end sees the
        // received status.
        o.addProperty("status", "4"); // the order is received when the period ends
        // Advances the main looper by 40 s, which is past the 30 s left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        TestSupport.waitFor(() -> "交易成功".equals(text(root, R.id.txt_order_type)));
        assertEquals("订单完成，感谢对广告达人的支持！", text(root, R.id.txt_order_content));
    }

    @Test
    public void freightChargedBelowALimitIsSaved() {
        JsonObject shop = store.find("shops", "id", "1");
        // Snapshot of the shop before the test, used by the finally block to restore the three
        // freight fields.
        JsonObject before = Store.copy(shop);
        try {
            FreightManageActivity f = start(new Intent(app, FreightManageActivity.class));
            android.widget.CompoundButton free = f.findViewById(R.id.checkbox), charged = f.findViewById(R.id.checkbox2);
            // Waits until the loaded freight setting has checked one of the boxes.
            TestSupport.waitFor(() -> free.isChecked() || charged.isChecked());
            // Clicking an already checked box would toggle it off, so it is clicked only when
            // unchecked.
            if (!charged.isChecked()) charged.performClick();
            ((EditText) f.findViewById(R.id.edit_order_price)).setText("99");
            ((EditText) f.findViewById(R.id.edit_price)).setText("8");
            f.findViewById(R.id.btn_submit).performClick();
            TestSupport.waitFor(f::isFinishing);
            // The assertions read the same shop object the test got from find. Inputs 8 and 99 are
            // stored formatted as 8.00 and 99.00.
            assertEquals("2", Store.str(shop, "freight_type"));
            assertEquals("8.00", Store.str(shop, "freight"));
            assertEquals("99.00", Store.str(shop, "limit_freight"));
        } finally {
            for (String k : new String[]{"freight_type", "freight", "limit_freight"}) {
                // Puts back each old value, or removes a key the shop did not have, so other tests
                // see the seeded shop.
                if (before.has(k)) shop.add(k, before.get(k));
                else shop.remove(k);
            }
        }
    }

    @Test
    public void addedCouponIsListed() {
        String name = "满百减十" + System.nanoTime();
        // The list is started first so it is already open when the coupon is added, and must
        // reload to show it.
        CouponManageActivity list = start(new Intent(app, CouponManageActivity.class));
        AddCouponManageActivity add = start(new Intent(app, AddCouponManageActivity.class).putExtra(AddCouponManageActivity.ID, ""));
        // When started with this ID extra, the add screen hides the switch row.
        assertEquals(View.GONE, add.findViewById(R.id.lay_switch).getVisibility());
        ((EditText) add.findViewById(R.id.edit_coupon_name)).setText(name);
        ((EditText) add.findViewById(R.id.edit_price)).setText("10");
        ((EditText) add.findViewById(R.id.edit_mz_price)).setText("100");
        ((TextView) add.findViewById(R.id.txt_start_date)).setText("2026-01-01");
        ((TextView) add.findViewById(R.id.txt_stop_date)).setText("2099-12-31");
        ((EditText) add.findViewById(R.id.edit_ff_count)).setText("50");
        ((EditText) add.findViewById(R.id.edit_xz_count)).setText("2");
        ((EditText) add.findViewById(R.id.edit_coupon_desc)).setText("全场通用");
        add.findViewById(R.id.title_bar_right_tv).performClick();
        TestSupport.waitFor(add::isFinishing);
        // The coupon was created through the UI; it is found by its unique name and recorded for
        // cleanup.
        JsonObject c = store.find("coupons", "name", name);
        made.add(new String[]{"coupons", Store.str(c, "id")});
        assertEquals("10.00", Store.str(c, "money"));
        assertEquals("100.00", Store.str(c, "threshold_price"));
        // Status "1" is why the row is looked for under the tab with keyType "1".
        assertEquals("1", Store.str(c, "status"));
        View row = row(tab(list, "1"), Store.str(c, "id"));
        // The label is built from threshold_price, so the input 100 appears as 100.00.
        assertEquals("满100.00可用", text(row, R.id.txt_price_available));
    }

    @Test
    public void reviewIsReplied() {
        JsonObject e = Store.copy(store.find("evaluations", "id", "2"));
        e.remove("id");
        // A fresh add_time gives the copied review this run's time instead of the seed's.
        e.addProperty("add_time", Store.now());
        String id = add("evaluations", e);
        EvaluateManageActivity a = start(new Intent(app, EvaluateManageActivity.class));
        RecyclerView rv = a.findViewById(R.id.mRefreshView);
        row(rv, id).findViewById(R.id.txt_reply).performClick();
        // The reply box is a PopupWindow, reached through the application's shadow.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.edit_evaluate)).setText("感谢反馈");
        popup.getContentView().findViewById(R.id.txt_send).performClick();
        TestSupport.waitFor(() -> "感谢反馈".equals(Store.str(store.find("evaluations", "id", id), "reply")));
        // The row shows the reply with a prefix once the list has refreshed.
        TestSupport.waitFor(() -> "我回复的：感谢反馈".equals(text(row(rv, id), R.id.txt_message)));
    }

    @Test
    public void orderReportForAChosenRange() {
        order("4", "50.00", "983793600"); // paid 2001-03-05 12:00 UTC
        OrderReportActivity r = start(new Intent(app, OrderReportActivity.class));
        // Waits for the initial report to fill in before the range is changed.
        TestSupport.waitFor(() -> !text(r.getWindow().getDecorView(), R.id.txt_order_count).isEmpty());
        r.findViewById(R.id.title_bar_right_img).performClick();
        // The picker is started for a result. The test then starts that intent itself so it can
        // fill the picker in.
        ShadowActivity.IntentForResult pick = shadowOf(r).getNextStartedActivityForResult();
        Activity t = start(pick.intent);
        ((TextView) t.findViewById(R.id.txt_start_date)).setText("2001-03-05");
        ((TextView) t.findViewById(R.id.txt_stop_date)).setText("2001-03-05");
        t.findViewById(R.id.btn_submit).performClick();
        // Submitting a valid range finishes the picker with RESULT_OK and both dates as extras.
        assertEquals(Activity.RESULT_OK, shadowOf(t).getResultCode());
        Intent chosen = shadowOf(t).getResultIntent();
        assertEquals("2001-03-05", chosen.getStringExtra(OrderReportActivity.START_TIME));
        assertEquals("2001-03-05", chosen.getStringExtra(OrderReportActivity.STOP_TIME));

        // Hands the picker's result back to the report screen, as the system would on return.
        shadowOf(r).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        View root = r.getWindow().getDecorView();
        TestSupport.waitFor(() -> "50.00".equals(text(root, R.id.txt_deal_price)));
        // One order with one sku of num 2 gives an order count of 1 and a goods count of 2.
        assertEquals("1", text(root, R.id.txt_order_count));
        assertEquals("2", text(root, R.id.txt_order_goods_count));
        assertEquals("2001-03-05 至 2001-03-05", text(root, R.id.txt_date));
    }

    // ------------------------------------------------------------------ helpers

    /** A new order of buyer 2 at shop 1 (2 x goods 1) in the given state; its id. */
    private String order(String status, String money, String payTime) {
        // nanoTime gives a fresh number, used as both order_sn and pay_sn.
        String sn = String.valueOf(System.nanoTime());
        // Gson's JsonParser is lenient, so the single quotes and unquoted keys parse. total_money
        // and pay_money both take money; add_time is now; the sku id comes from store.nextId.
        JsonObject o = new JsonParser().parse(String.format("{order_sn:'%s',pay_sn:'%s',user_id:'2',shop_id:'1',status:'%s',"
                + "is_refund:'1',state:'',receipt_name:'王五',receipt_mobile:'13900000000',receipt_address:'浙江省杭州市西湖区文三路100号',"
                + "total_money:'%s',pay_money:'%s',fare:'0.00',shop_discount_amount:'0.00',system_discount_amount:'0.00',"
                + "present_integral:'0',remarks:'',zf_type:'3',add_time:'%s',pay_time:'%s',send_time:'',receipt_time:'',deleted:'0',"
                + "order_sku:[{id:'%s',item_id:'1',item_sku_id:'1001',item_name:'高档铜版纸名片',item_img:'',sku_name:'1盒 覆膜',num:'2',"
                + "price:'39.00',length:'',with:'',unit:'',present_integral:'0',evaluated:'0'}]}",
                sn, sn, status, money, money, Store.now(), payTime, store.nextId())).getAsJsonObject();
        return add("orders", o);
    }

    /**
     * Finds the fragment whose arguments carry this keyType and returns its list. The page must
     * have been selected first, or the fragment may have no view.
     */
    private static RecyclerView tab(FragmentActivity a, String keyType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && keyType.equals(f.getArguments().getString("keyType"))) {
                return f.getView().findViewById(R.id.mRefreshView);
            }
        }
        throw new AssertionError("no tab " + keyType);
    }

    /**
     * Calls getId by reflection on each adapter item and returns the first position whose id
     * equals the given one, or −1. An item without getId fails the test with an AssertionError.
     */
    static int index(RecyclerView rv, String id) {
        List<?> all = ((CommonAdapter<?>) rv.getAdapter()).getAllData();
        for (int i = 0; i < all.size(); i++) {
            try {
                if (id.equals(all.get(i).getClass().getMethod("getId").invoke(all.get(i)))) return i;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return -1;
    }

    /** The shown row of the list's item with this id, once it is there. */
    static View row(RecyclerView rv, String id) {
        // Waits until the item is in the adapter and also bound to a view holder, since rows that
        // are not laid out have no holder.
        TestSupport.waitFor(() -> index(rv, id) >= 0 && rv.findViewHolderForAdapterPosition(index(rv, id)) != null);
        // The index is computed again because the data may have changed since the wait.
        return rv.findViewHolderForAdapterPosition(index(rv, id)).itemView;
    }



    /**
     * The view under id must be a TextView; otherwise the cast throws.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
