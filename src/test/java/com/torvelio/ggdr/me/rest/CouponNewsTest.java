/*
 * Checks the coupon screen's three state tabs and the news screen's order and system pages for a
 * fresh user. Coupon rows with status 1 and 2 are expected under the first and second tabs, whose
 * titles carry the counts. Order messages are stored directly and opened from page 1. The system
 * page is filled from data already seeded, since the test stores none.
 */
package com.torvelio.ggdr.me.rest;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.MeCouponActivity;
import com.torvelio.ggdr.ui.me.activity.MeOrderDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.MyNewsActivity;
import com.yang.base.tablayout.SlidingTabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 1 and 2: my coupons by state, order and system messages. */
@RunWith(RobolectricTestRunner.class)
public class CouponNewsTest {

    @After
    public void close() {
        MeRest.close();
    }

    @Test
    public void couponsAreListedByStateWithCountsOnTheTabs() {
        String uid = MeRest.newUser();
        TestSupport.put("user_coupons", "user_id", uid, "coupon_id", "1", "status", "1");
        TestSupport.put("user_coupons", "user_id", uid, "coupon_id", "2", "status", "2");

        MeCouponActivity a = MeRest.start(MeCouponActivity.class, new Intent());
        SlidingTabLayout tabs = a.findViewById(R.id.tl_coupon);
        // Only tab 1's title is awaited; tabs 0 and 2 are then read at once, so all three counts
        // are expected from the same load: one status-1 coupon, one status-2 coupon, none expired.
        TestSupport.waitFor(() -> "已使用(1)".equals(tabs.getTitleView(1).getText().toString()));
        assertEquals("未使用(1)", tabs.getTitleView(0).getText().toString());
        assertEquals("已过期(0)", tabs.getTitleView(2).getText().toString());

        ViewPager pager = a.findViewById(R.id.vp_coupon);
        RecyclerView unused = MeRest.page(pager, 0).findViewById(R.id.mRefreshView);
        MeRest.waitRows(unused, 1);
        assertEquals("满100.00元使用", MeRest.text(unused, 0, R.id.tv_rv_item_coupon_condition));
        assertEquals("平台通用券", MeRest.text(unused, 0, R.id.tv_rv_item_coupon_type));
        View expired = MeRest.page(pager, 2);
        TestSupport.waitFor(() -> expired.findViewById(R.id.pull_empty_layout).getVisibility() == View.VISIBLE);
        // The empty layout alone is not enough; the adapter must also hold zero rows.
        assertEquals(0, ((RecyclerView) expired.findViewById(R.id.mRefreshView)).getAdapter().getItemCount());
    }

    @Test
    public void orderMessageOpensTheOrderAndIsThenRead() {
        String uid = MeRest.newUser();
        // is_look 1 is expected to mean unread: the dot shows until the row is opened.
        TestSupport.put("order_news", "user_id", uid, "order_id", "101", "order_sn", "202401011200001",
                "state", "订单已支付，待发货", "logo", "", "name", "高档铜版纸名片", "is_look", "1", "add_time", Store.now());

        // The JPJump extra set to 1 makes the screen open on page 1, the order page; without it
        // the pager starts at page 0, as the last test checks.
        Intent push = new Intent().putExtra("JPJump", "1");
        MyNewsActivity a = MeRest.start(MyNewsActivity.class, push);
        ViewPager pager = a.findViewById(R.id.vp_news);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView orders = MeRest.page(pager, 1).findViewById(R.id.mRefreshView);
        MeRest.waitRows(orders, 1);
        // The row text is the prefix 运单编号： followed by the stored order_sn.
        assertEquals("运单编号：202401011200001", MeRest.text(orders, 0, R.id.message_center_tv_from));
        assertEquals(View.VISIBLE, MeRest.row(orders, 0).findViewById(R.id.message_center_view_circular).getVisibility());

        MeRest.row(orders, 0).performClick();
        Intent open = MeRest.next(a);
        assertEquals(MeOrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("订单消息", open.getStringExtra("news_status"));
        assertEquals("101", open.getStringExtra("ORDER_ID"));
        // Opening the row marks it read, so the dot is awaited to turn GONE on the same row.
        TestSupport.waitFor(() -> MeRest.row(orders, 0).findViewById(R.id.message_center_view_circular).getVisibility() == View.GONE);
    }

    @Test
    public void systemMessageOpensItsPage() {
        MeRest.newUser();
        MyNewsActivity a = MeRest.start(MyNewsActivity.class, new Intent());
        ViewPager pager = a.findViewById(R.id.vp_news);
        assertEquals(0, pager.getCurrentItem());
        RecyclerView system = MeRest.page(pager, 2).findViewById(R.id.mRefreshView);
        MeRest.waitRows(system, 1);
        assertEquals("系统维护通知", MeRest.text(system, 0, R.id.tv_rv_item_system_news_titme));
        MeRest.row(system, 0).performClick();
        Intent open = MeRest.next(a);
        assertEquals(PlatformBulletinDetailsActivity.class.getName(), open.getComponent().getClassName());
        // Only the url's ending is checked, leaving its host part unchecked.
        assertTrue(open.getStringExtra("url").endsWith("files/seed/notice3.html"));
    }
}
