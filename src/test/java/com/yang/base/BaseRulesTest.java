/*
 * Checks rules of the com.yang.base library through the app's screens under Robolectric: paged
 * refresh lists and their empty view, the error view and its retry, EventBus registration tied to
 * screens and fragments, the left-edge swipe that finishes a screen, the welcome screen's
 * permission check, and StringUtil and SystemUtil helpers. Screens are opened through open, which
 * records their controllers. tearDown idles the main looper and then destroys only those not
 * already destroyed, because one test destroys screens itself. Tests that change the server's
 * store (notices of category 1, the config "about" entry) put the data back in finally blocks.
 */
package com.yang.base;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.event.MessageEvent;
import com.torvelio.ggdr.ui.entrance.activity.WelcomeActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinActivity;
import com.torvelio.ggdr.ui.me.activity.AboutUsActivity;
import com.torvelio.ggdr.ui.me.activity.CommodityOrderActivity;
import com.torvelio.ggdr.ui.me.fragment.MeOrderFragment;
import com.torvelio.ggdr.ui.me.activity.SettingActivity;
import com.yang.base.utils.string.StringUtil;
import com.yang.base.utils.system.SystemUtil;

import org.greenrobot.eventbus.EventBus;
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

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the base library (com.yang.base) that the screens stand on, seen through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class BaseRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Tests index into this list by opening order, so opened.get(0) and opened.get(2) depend on
     * the order of open calls.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Store store;

    @Before
    public void setUp() {
        TestSupport.server();
        store = TestSupport.store();
    }

    @After
    public void tearDown() {
        // Runs pending main-looper work first, so anything the test left posted runs against live
        // screens.
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : opened) {
            // eventBusServesOnlyAnnotatedScreensUntilTheyAreDestroyed destroys two screens itself;
            // they are skipped here.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    /** Starts a screen as gotoActivity(cls) does: a plain intent. */
    private <T extends Activity> T open(Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
        opened.add(c);
        return c.get();
    }

    @Test
    public void refreshListShowsEmptyPagesAndRefreshesFromPageOne() {
        // A copy of the category-1 notices is kept so the finally block can restore them after the
        // test empties the category.
        JsonArray kept = Store.copy(store.filter("notices", "cate_id", "1"));
        store.remove("notices", "cate_id", "1");
        try {
            PlatformBulletinActivity a = open(PlatformBulletinActivity.class);
            RecyclerView list = a.findViewById(R.id.mRefreshView);
            View refresh = a.findViewById(R.id.mSmartRefreshLayout);
            View empty = a.findViewById(R.id.pull_empty_layout);
            // With no notices, page one comes back empty and the empty view is shown.
            TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
            assertEquals(0, list.getAdapter().getItemCount());

            // Thirteen notices make a full page one of 10 rows and a page two of 3; the counts
            // below show a page size of 10.
            addNotices(0, 13);
            pull(refresh, false);
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
            assertEquals(View.GONE, empty.getVisibility());

            pull(refresh, true);   // page 2 is appended; with 3 rows it is the last
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 13);
            assertEquals("公告0", title(list, 0));
            assertEquals("公告10", title(list, 10));

            addNotices(13, 10);
            // After a short last page, loading more stays off even with 10 more notices on the
            // server: the list is not pulled up and its translationY stays 0.
            pull(refresh, true);   // no more pages asked: nothing is pulled up
            assertEquals(0f, list.getTranslationY(), 0f);

            // Refresh asks for page one again and replaces the rows, so 13 shown rows become 10.
            pull(refresh, false);  // page 1 again, replacing the rows
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
            assertEquals("公告0", title(list, 0));
            // A full page one turns loading more back on; of the 23 notices, page two brings rows
            // 10 to 19, for 20 in all.
            pull(refresh, true);   // a full first page lets the next page load: page 2
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
            assertEquals("公告10", title(list, 10));
        } finally {
            // Removes every category-1 notice the test added before putting the kept ones back.
            store.remove("notices", "cate_id", "1");
            for (JsonElement n : kept) store.add("notices", n.getAsJsonObject());
        }
    }

    @Test
    public void failedLoadShowsErrorViewWhoseRetryLoadsAgain() {
        JsonObject config = store.object("config");
        JsonObject about = config.getAsJsonObject("about");
        // With "about" missing from config, the server fails the about request, which shows the
        // error view and the server error toast.
        config.remove("about");   // the server fails the request
        AboutUsActivity a;
        View error;
        try {
            a = open(AboutUsActivity.class);
            error = a.findViewById(R.id.empty_error_btn_layout);
            TestSupport.waitFor(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("服务器异常，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restored in finally so the retry below finds the data and later tests see config
            // unchanged.
            config.add("about", about);
        }
        // The retry loads again; the content then matches the store and the error view is hidden.
        a.findViewById(R.id.empty_error_btn).performClick();
        TextView content = a.findViewById(R.id.tv_about_us_content);
        TestSupport.waitFor(() -> Store.str(about, "content").equals(content.getText().toString()));
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void eventBusServesOnlyAnnotatedScreensUntilTheyAreDestroyed() {
        SettingActivity settings = open(SettingActivity.class);
        AboutUsActivity about = open(AboutUsActivity.class);
        // AboutUsActivity is not registered; only screens that subscribe are.
        assertFalse(EventBus.getDefault().isRegistered(about));
        // The assertion follows the post with no wait, so the settings screen updates its text
        // within post.
        EventBus.getDefault().post(new MessageEvent("设置登录密码成功"));
        assertEquals("已设置", ((TextView) settings.findViewById(R.id.tv_setting_login_password_state)).getText().toString());

        // opened.get(0) is the settings screen; destroying it unregisters it.
        opened.get(0).pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(settings));

        // The orders screen is opened under this logged-in account.
        TestSupport.login("13900000000");
        CommodityOrderActivity orders = open(CommodityOrderActivity.class);
        List<Fragment> tabs = new ArrayList<>();
        // Collects the MeOrderFragment tabs: there are five, each registered, and each is
        // unregistered when the orders screen, opened.get(2), is destroyed.
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) if (f instanceof MeOrderFragment) tabs.add(f);
        assertEquals(5, tabs.size());
        for (Fragment tab : tabs) assertTrue(EventBus.getDefault().isRegistered(tab));
        opened.get(2).pause().stop().destroy();
        for (Fragment tab : tabs) assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void swipeFromTheLeftEdgeFinishesTheScreen() {
        // The system display width gives the coordinates for the swipes.
        DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
        float w = m.widthPixels;
        AboutUsActivity a = open(AboutUsActivity.class);
        // Starting from the middle, a swipe across to the far edge does not finish the screen.
        swipe(a, w / 2, w - 1, 300);          // starts away from the edge
        // From the edge, but the finger moves w down against w/2 - 1 across, so it counts as
        // vertical.
        swipe(a, 1, w / 2, 300 + w);          // more down than across
        assertFalse(a.isFinishing());
        // From x = 1 to w - 1 with only 20 pixels down: this swipe finishes the screen.
        swipe(a, 1, w - 1, 320);
        assertTrue(a.isFinishing());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgainAndOneRefusalFails() {
        String[] all = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.RECORD_AUDIO};
        // The first five are granted, so only coarse location and record audio are missing.
        shadowOf(app).grantPermissions(Arrays.copyOf(all, 5));
        WelcomeActivity partly = open(WelcomeActivity.class);
        TestSupport.waitFor(() -> shadowOf(partly).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(partly).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.RECORD_AUDIO),
                Arrays.asList(asked.requestedPermissions));
        // Takes the system permission dialog's intent off the queue, so the null check below sees
        // only later starts.
        shadowOf(partly).getNextStartedActivity(); // the system's permission dialog
        // One of the two is refused: after three seconds a dialog shows and no next screen is
        // started.
        partly.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(partly).getNextStartedActivity());

        shadowOf(app).grantPermissions(all);
        WelcomeActivity granted = open(WelcomeActivity.class);
        // Each check moves the looper on one second so the welcome screen's timed steps run; peek
        // leaves the started intent in the queue.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(granted).peekNextStartedActivity() != null;
        });
        // With everything granted, nothing is requested and the welcome screen finishes after
        // starting its next screen.
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertTrue(granted.isFinishing());
    }

    @Test
    public void stringAndSystemRules() {
        // isEmpty counts null, blank text and the literal "null" as empty, while "0" is not empty.
        assertTrue(StringUtil.isEmpty(" ") && StringUtil.isEmpty("null") && StringUtil.isEmpty(null));
        assertFalse(StringUtil.isNotEmpty("null") || StringUtil.isNotEmpty("  "));
        assertTrue(StringUtil.isNotEmpty("0"));
        // isNotMobileNo rejects empty text, a number not starting with 1, and ten digits; 11
        // digits starting "13" pass.
        assertTrue(StringUtil.isNotMobileNo(""));
        assertTrue(StringUtil.isNotMobileNo("23800000000"));
        assertTrue(StringUtil.isNotMobileNo("1380000000"));
        assertFalse(StringUtil.isNotMobileNo("13800000000"));
        // getDouble reads "null" as 0 and getInteger reads "" as 0.
        assertEquals(0, StringUtil.getDouble("null"), 0);
        assertEquals(12.5, StringUtil.getDouble("12.5"), 0);
        assertEquals(0, StringUtil.getInteger(""));
        // doubleToString always gives two decimals: 1.5 becomes "1.50".
        assertEquals("1.50", StringUtil.doubleToString(1.5));
        // Turns &lt;, &gt; and &amp; back into characters; null passes through as null.
        assertEquals("<p>a&b</p>", StringUtil.htmlEscapeCharsToString("&lt;p&gt;a&amp;b&lt;/p&gt;"));
        assertNull(StringUtil.htmlEscapeCharsToString(null));

        File apk = new File(app.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // The file under the app's external downloads directory maps to a content URI under the
        // "download" path of the file provider.
        assertEquals("content://com.yang.dailu.fileprovider/download/update.apk", SystemUtil.getFileUri(app, apk).toString());
        // A path string gives the same URI as the File, and an argument of any other type gives
        // null.
        assertEquals(SystemUtil.getFileUri(app, apk), SystemUtil.getFileUri(app, apk.getPath()));
        assertNull(SystemUtil.getFileUri(app, 1));
    }

    private void addNotices(int from, int n) {
        // Adds n category-1 notices titled with the indexes from to from + n - 1, each with a new
        // store id and the current time.
        for (int i = from; i < from + n; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("id", store.nextId());
            o.addProperty("cate_id", "1");
            o.addProperty("title", "公告" + i);
            o.addProperty("img", "");
            o.addProperty("url", "");
            o.addProperty("add_time", Store.now());
            store.add("notices", o);
        }
    }

    private static String title(RecyclerView rv, int position) {
        // Laying the list out 8000 pixels tall keeps every row bound, so
        // findViewHolderForAdapterPosition finds row 10 instead of returning null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tv_rv_item_platform_bulletin_title)).getText().toString();
    }

    /** The user's drag on a refresh layout whose content is all shown: up loads more, down refreshes. */
    private static void pull(View layout, boolean up) {
        // Measured 8000 pixels tall, the content all fits, so only the drag decides between
        // refresh and load more.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 8000);
        long t = SystemClock.uptimeMillis();
        // Up drags from y 600 to 100 and down from 100 to 600, both at x 100; the last point
        // repeats for the UP event.
        int[] ys = up ? new int[]{600, 300, 100, 100} : new int[]{100, 300, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
    }

    /** A finger across the screen from (x0, y) to (x1, y1), sent to the activity as the window sends it. */
    private static void swipe(Activity a, float x0, float x1, float y1) {
        // Events go down at (x0, 300), move to the midpoint 50 ms later and lift at (x1, y1) after
        // 100 ms.
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, 300, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (300 + y1) / 2, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
