/*
 * Robolectric tests of the points-mall screens: the item list, item details, filling and
 * submitting an order, the records tabs and the points history. Each test first calls
 * login(mobile, points). That starts the test server, takes the Store, creates a user copied from
 * the seeded 13900000000 with the given points and one address, and logs it in. The tests then
 * open screens directly or through the intents they start, and compare the texts shown with Store
 * values. They also check that redeeming lowers the user's integral and that confirming receipt
 * moves an order's status in the Store. Each test uses its own mobile, because a user that already
 * exists is reused as it is.
 */
package com.torvelio.ggdr.mall;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.integralMall.activity.ExchangeRecordActivity;
import com.torvelio.ggdr.ui.integralMall.activity.ExchangeSuccessActivity;
import com.torvelio.ggdr.ui.integralMall.activity.FillOrderActivity;
import com.torvelio.ggdr.ui.integralMall.activity.IntegralDetailsActivity;
import com.torvelio.ggdr.ui.integralMall.activity.IntegralMallActivity;
import com.torvelio.ggdr.ui.integralMall.activity.MineIntegralActivity;
import com.torvelio.ggdr.ui.integralMall.fragment.ExchangeRecordFragment;
import com.torvelio.ggdr.ui.me.activity.ReceivingAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import shopserver.Store;

import static com.torvelio.ggdr.TestSupport.start;
import static com.torvelio.ggdr.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points mall: browse, item, redeem, records with receipt, my points. */
@RunWith(RobolectricTestRunner.class)
public class MallTest {

    /**
     * Used as the context for the explicit FillOrderActivity intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;

    /** A user of its own, copied from a seeded one, with the given points and one address; logs it in. */
    private String login(String mobile, int points) {
        // There is no @Before here, so every test must call login first to get the server and
        // `store` ready.
        TestSupport.server();
        store = TestSupport.store();
        // A user is created only if its mobile is missing, so an existing user keeps its earlier
        // integral and ignores `points`.
        if (store.find("users", "mobile", mobile) == null) {
            JsonObject u = Store.copy(store.find("users", "mobile", "13900000000"));
            // The seed's id is dropped from the copy. The address below reads u's id after
            // store.add, for its user_id.
            u.remove("id");
            u.addProperty("mobile", mobile);
            u.addProperty("key", "");
            u.addProperty("integral", points);
            store.add("users", u);
            // Copies the address of seeded user "2" and points it at the new user, so order
            // screens find exactly one address.
            JsonObject a = Store.copy(store.find("addresses", "user_id", "2"));
            a.remove("id");
            a.addProperty("user_id", Store.str(u, "id"));
            store.add("addresses", a);
        }
        TestSupport.login(mobile);
        return Store.str(store.find("users", "mobile", mobile), "id");
    }

    @Test
    public void mallListsItemsAndMyPointsAndOpensAnItem() {
        login("13955500181", 100);
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        RecyclerView rv = mall.findViewById(R.id.mRefreshView);
        // The check needs both the count of two and a bound second row, so both rows can be read
        // without a null view holder.
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 2 && rv.findViewHolderForAdapterPosition(1) != null);
        assertEquals("积分100", text(mall, R.id.txt_integral));
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("定制帆布袋", text(first, R.id.txt_name));
        assertEquals("200", text(first, R.id.txt_count));
        assertEquals("立即兑换", text(first, R.id.txt_type));
        first.performClick();
        Intent toItem = next(mall);
        IntegralDetailsActivity item = start(toItem);
        TestSupport.waitFor(() -> "定制帆布袋".equals(text(item, R.id.txt_name)));
        // The expected stock comes from item "1" in the Store, so changes to the seed data don't
        // break the check.
        assertEquals("库存" + Store.str(store.find("integral_goods", "id", "1"), "stock") + "件", text(item, R.id.txt_stock));
        assertEquals("200", text(item, R.id.txt_store));
        // The points label on the mall screen opens the user's points history.
        mall.findViewById(R.id.txt_integral).performClick();
        assertEquals(MineIntegralActivity.class.getName(), next(mall).getComponent().getClassName());
    }

    @Test
    public void redeemSucceedsWithEnoughPointsAndIsRefusedWithTooFew() {
        String me = login("13955500182", 500);
        // Item "1" costs 200 points, as the 200积分 check below shows, so 500 points are enough.
        FillOrderActivity fill = start(new Intent(app, FillOrderActivity.class).putExtra("ITEM_ID", "1"));
        TestSupport.waitFor(() -> "500积分".equals(text(fill, R.id.txt_mine_count)));
        assertEquals("200积分", text(fill, R.id.txt_integral));
        assertEquals("王五", text(fill, R.id.txt_company));
        fill.findViewById(R.id.ll_fill_order_have_address).performClick();    // choosing the address again
        Intent choose = next(fill);
        ReceivingAddressActivity list = start(choose);
        RecyclerView rv = list.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not pass results between activities by itself, so the address list's
        // result is handed to the order screen here.
        shadowOf(fill).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("浙江省杭州市西湖区文三路100号", text(fill, R.id.txt_address));
        fill.findViewById(R.id.txt_submit).performClick();
        assertEquals(ExchangeSuccessActivity.class.getName(), next(fill).getComponent().getClassName());
        assertTrue(fill.isFinishing());
        // 500 − 200 = 300 points are left in the Store after the redemption.
        assertEquals("300", Store.str(store.find("users", "id", me), "integral"));
        // A new redemption order starts with status "0".
        assertEquals("0", Store.str(store.find("integral_orders", "user_id", me), "status"));

        // A second user with 100 points, below the item's 200, so the server refuses the
        // redemption.
        login("13955500183", 100);
        FillOrderActivity poor = start(new Intent(app, FillOrderActivity.class).putExtra("ITEM_ID", "1"));
        TestSupport.waitFor(() -> "100积分".equals(text(poor, R.id.txt_mine_count)));
        poor.findViewById(R.id.txt_submit).performClick();
        TestSupport.waitFor(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        // A refused redemption starts no success screen.
        assertEquals(null, shadowOf(poor).getNextStartedActivity());
    }

    @Test
    public void recordsListTheShippedOrderAndConfirmReceipt() {
        String me = login("13955500184", 100);
        // Copies seeded order 301 and gives it to this user. The test expects it on the tab whose
        // KEY_TYPE is "1", shown as 待收货.
        JsonObject o = Store.copy(store.find("integral_orders", "id", "301"));
        o.remove("id");
        o.addProperty("user_id", me);
        String id = Store.str(store.add("integral_orders", o), "id");
        ExchangeRecordActivity records = Robolectric.buildActivity(ExchangeRecordActivity.class).setup().get();
        ((ViewPager) records.findViewById(R.id.vp_coupon)).setCurrentItem(2);
        RecyclerView shipped = tab(records, "1");
        TestSupport.waitFor(() -> shipped.getAdapter().getItemCount() == 1 && shipped.findViewHolderForAdapterPosition(0) != null);
        View row = shipped.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("待收货", text(row, R.id.txt_order_type));
        // The expected text ends with a trailing space, and the comparison is exact.
        assertEquals("共1件商品 合计:200积分 ", text(row, R.id.txt_total_content));
        row.findViewById(R.id.txt_affirm).performClick();
        // Confirming receipt in the dialog must move the copied order's status to "2" in the
        // Store.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        TestSupport.waitFor(() -> "2".equals(Store.str(store.find("integral_orders", "id", id), "status")));
    }

    @Test
    public void myPointsShowTheHistory() {
        // 105 points, matching the "105" label expected below, plus one "+5" log entry added by
        // hand.
        String me = login("13955500185", 105);
        JsonObject log = new JsonObject();
        log.addProperty("user_id", me);
        log.addProperty("type", "1");
        log.addProperty("integral", "5");
        log.addProperty("remark", "每日签到");
        log.addProperty("add_time", Store.now());
        store.add("integral_log", log);
        MineIntegralActivity mine = Robolectric.buildActivity(MineIntegralActivity.class).setup().get();
        RecyclerView rv = mine.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("105", text(mine, R.id.txt_integral));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("每日签到", text(row, R.id.txt_name));
        assertEquals("+5", text(row, R.id.txt_store));
    }

    /**
     * Picks the records fragment whose KEY_TYPE argument equals `status` and returns its list. It
     * throws an AssertionError if no fragment matches, and it needs that fragment's view to exist
     * already.
     */
    private static RecyclerView tab(ExchangeRecordActivity a, String status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (status.equals(f.getArguments().getString(ExchangeRecordFragment.KEY_TYPE))) return f.getView().findViewById(R.id.mRefreshView);
        }
        throw new AssertionError("no tab " + status);
    }



    private static String text(Activity a, int id) {
        // Looks through the decor view, so screens and list rows share the View-based overload.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
