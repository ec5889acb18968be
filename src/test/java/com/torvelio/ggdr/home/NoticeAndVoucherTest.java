/*
 * Tests that a row in the notice list opens its page in the web screen, and that the web screen
 * uses a title from the intent when one is given. It also checks that a logged-in user's coupon
 * claim turns the voucher button into a disabled claimed state. Screens are built through
 * HomeSupport, which destroys them after each test. The voucher test first taps while logged out
 * to check that the tap leads to the login screen.
 */
package com.torvelio.ggdr.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.home.activity.VoucherCenterActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.torvelio.ggdr.home.HomeSupport.count;
import static com.torvelio.ggdr.home.HomeSupport.later;
import static com.torvelio.ggdr.home.HomeSupport.opened;
import static com.torvelio.ggdr.home.HomeSupport.row;
import static com.torvelio.ggdr.home.HomeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Platform notices and the web page (J12, J16); the voucher center (J13). */
@RunWith(RobolectricTestRunner.class)
public class NoticeAndVoucherTest {

    private final HomeSupport screens = new HomeSupport();

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    @Test
    public void aNoticeOpensInTheWebPage() {
        PlatformBulletinActivity notices = screens.open(PlatformBulletinActivity.class, new Intent());
        RecyclerView list = notices.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> count(list) == 2); // category "1" only
        View first = row(list, 0);
        assertEquals("平台上线公告", text(first, R.id.tv_rv_item_platform_bulletin_title));
        first.performClick();
        Intent page = opened(PlatformBulletinDetailsActivity.class);
        // The row passes the seeded notice page's url, and the web screen loads that same url
        // unchanged.
        assertTrue(page.getStringExtra("url").endsWith("files/seed/notice1.html"));

        PlatformBulletinDetailsActivity details = screens.open(PlatformBulletinDetailsActivity.class, page);
        // With no title extra the bar shows "详情"; the intent below shows that a given title is
        // used instead.
        assertEquals("详情", text(details, R.id.title_bar_title));
        WebView web = details.findViewById(R.id.details_webview);
        assertEquals(page.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());

        // Any url works here, since only the title bar is checked.
        Intent agreement = new Intent().putExtra("url", "http://127.0.0.1/a.html").putExtra("title", "用户协议");
        assertEquals("用户协议", text(screens.open(PlatformBulletinDetailsActivity.class, agreement), R.id.title_bar_title));
    }

    @Test
    public void aClaimedCouponShowsAsClaimed() {
        MainActivity main = screens.main();
        main.findViewById(R.id.iv_voucher_center).performClick();
        // While logged out, the voucher icon leads to login; HomeSupport.login then stores a user
        // key so that the same tap opens the voucher center.
        opened(LoginActivity.class);
        HomeSupport.login();
        // Moves the clock past the click guard so the second tap on the icon counts.
        later();
        main.findViewById(R.id.iv_voucher_center).performClick();
        VoucherCenterActivity vouchers = screens.open(VoucherCenterActivity.class, opened(VoucherCenterActivity.class));
        RecyclerView list = vouchers.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> count(list) > 0);
        View button = row(list, 0).findViewById(R.id.tv_rv_item_voucher_center);
        assertEquals("立即领取", ((TextView) button).getText().toString());
        assertTrue(button.isEnabled());

        button.performClick();
        // The toast confirms the claim. The row can be rebound after that, so the button is looked
        // up again for each check rather than reused.
        TestSupport.waitFor(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.waitFor(() -> !row(list, 0).findViewById(R.id.tv_rv_item_voucher_center).isEnabled());
        View claimed = row(list, 0).findViewById(R.id.tv_rv_item_voucher_center);
        assertEquals("已领取", ((TextView) claimed).getText().toString());
        assertFalse(claimed.isEnabled());
    }
}
