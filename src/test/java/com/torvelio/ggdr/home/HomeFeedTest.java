/*
 * Tests of the home tab inside MainActivity and of the city picker it opens, run against the
 * seeded store. openHome builds the main screen through HomeSupport.main, which stores a location
 * and city first, and waits until the hot list has rows. Each tap is checked by the intent it
 * starts, and later() runs between taps so the app's click guard lets the next one through. The
 * update test lowers the installed versionCode and switches the store's forced_updating flag,
 * setting it back in finally.
 */
package com.torvelio.ggdr.home;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.CommodityClassificationActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinActivity;
import com.torvelio.ggdr.ui.home.activity.SelectAddressActivity;
import com.torvelio.ggdr.widget.SideBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.torvelio.ggdr.home.HomeSupport.clickItem;
import static com.torvelio.ggdr.home.HomeSupport.count;
import static com.torvelio.ggdr.home.HomeSupport.later;
import static com.torvelio.ggdr.home.HomeSupport.opened;
import static com.torvelio.ggdr.home.HomeSupport.row;
import static com.torvelio.ggdr.home.HomeSupport.text;
import static com.torvelio.ggdr.home.HomeSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab (J8) and choosing its city (J9). */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /**
     * Records every activity opened through it; tearDown destroys them before the next test.
     */
    private final HomeSupport screens = new HomeSupport();
    private MainActivity main;
    private RecyclerView hot;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    private void openHome() {
        main = screens.main();
        hot = main.findViewById(R.id.rv_home_hot_business);
        // A non-empty hot list shows that the home request has been answered.
        TestSupport.waitFor(() -> count(hot) > 0);
    }

    @Test
    public void feedShowsTheServersHomeAndOpensWhatIsTapped() {
        openHome();
        assertTrue(texts(main.findViewById(R.id.rv_home_entrance)).contains("印刷制品"));
        assertTrue(texts(main.findViewById(R.id.xv_home_notice)).contains("平台上线公告"));
        // hot goods come best-selling first
        assertEquals("户外喷绘布（按平方）", text(row(hot, 0), R.id.tv_rv_item_goods_name));

        row(hot, 0).performClick();
        // opened takes the next started intent and asserts its target class, so each tap is
        // checked against its own intent.
        Intent goods = opened(CommodityDetailsActivity.class);
        assertEquals("3", goods.getStringExtra("item_id"));
        later();
        // Entry 0 of the entrance grid is the first category, and its id is passed on as
        // item_cate_id.
        row(main.findViewById(R.id.rv_home_entrance), 0).performClick();
        Intent cate = opened(CommodityClassificationActivity.class);
        assertEquals("1", cate.getStringExtra("item_cate_id"));
        // the first ad links a shop (link_type "1")
        firstAd().performClick();
        Intent shop = opened(BusinessDetailsActivity.class);
        assertEquals("1", shop.getStringExtra("id"));
        later();
        main.findViewById(R.id.ll_latest_supply_and_demand).performClick();
        opened(PlatformBulletinActivity.class);
    }

    /**
     * The banner holds its pages in a ViewPager, its first child. Page 0 is selected without
     * animation and the pager is laid out at 480x200. The page on screen is then the child whose
     * left edge equals the scroll offset. The pager can also hold neighbouring pages, so child 0
     * is not reliably the visible page.
     */
    private View firstAd() {
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_home)).getChildAt(0);
        pages.setCurrentItem(0, false);
        pages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 480, 200);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) return pages.getChildAt(i);
        }
        throw new AssertionError("no ad page");
    }

    @Test
    public void anOlderAppIsOfferedTheUpdateAndAForcedOneClosesOnCancel() {
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionCode = 0; // the server's version is "1"
        openHome();
        Dialog optional = ShadowDialog.getLatestDialog();
        assertTrue(optional.isShowing());
        // Cancelling an optional update only closes the dialog; the main screen stays open.
        optional.findViewById(R.id.widget_dialog_cancel).performClick();
        assertFalse(optional.isShowing());
        assertFalse(main.isFinishing());
        // Destroys the first main screen, so the second dialog comes from a fresh screen.
        screens.closeAll();

        JsonObject version = TestSupport.store().object("config").getAsJsonObject("version");
        version.addProperty("forced_updating", "1");
        try {
            openHome();
            Dialog forced = ShadowDialog.getLatestDialog();
            // The check forced != optional proves that a new dialog was shown, not that the
            // earlier one is still being reported.
            assertTrue(forced != optional && forced.isShowing());
            forced.findViewById(R.id.widget_dialog_cancel).performClick();
            // With forced_updating "1", cancelling finishes the main screen.
            assertTrue(main.isFinishing());
        } finally {
            // Restores the seeded "0" so the store is left as the other tests expect it.
            version.addProperty("forced_updating", "0");
        }
    }

    @Test
    public void aChosenCityReloadsTheFeedForIt() {
        openHome();
        // Hot-list size for the stored city, compared again after switching back to it.
        int all = count(hot);
        main.findViewById(R.id.tv_home_title_location_city).performClick();
        Intent pick = opened(SelectAddressActivity.class);

        SelectAddressActivity cities = screens.open(SelectAddressActivity.class, pick);
        clickItem((AdapterView<?>) cities.findViewById(R.id.gvs_hot_city), 0); // 北京: no shop there
        // Picking a city finishes the picker and writes its name into the home title; the feed
        // reloads for that city and empties.
        assertTrue(cities.isFinishing());
        assertEquals("北京", text(main, R.id.tv_home_title_location_city));
        TestSupport.waitFor(() -> count(hot) == 0);

        // The same pick intent opens a second picker.
        cities = screens.open(SelectAddressActivity.class, pick);
        ListView groups = cities.findViewById(R.id.lv_select_address);
        // Position 0 is the header and A is position 1, so H, the eighth letter, is at position 8.
        // getView builds that row directly, so the list never has to scroll.
        View h = groups.getAdapter().getView(8, null, groups); // header, then A..H
        assertEquals("H", text(h, R.id.tv_item_address_title));
        // A group's cities are in a nested list inside the group row; entry 0 of the H group is
        // clicked there.
        clickItem((AdapterView<?>) h.findViewById(R.id.lvs_item_address), 0); // 杭州
        assertEquals("杭州", text(main, R.id.tv_home_title_location_city));
        // Back in the stored city, the hot list returns to its first size.
        TestSupport.waitFor(() -> count(hot) == all);
    }

    @Test
    public void cityListSearchesNamesAndJumpsByLetter() {
        SelectAddressActivity cities = screens.open(SelectAddressActivity.class, new Intent());
        later();
        ListView groups = cities.findViewById(R.id.lv_select_address);
        SideBar bar = cities.findViewById(R.id.sb_select_address);
        // The bar's height is taken as 26 equal letter bands. A y of height*7.5/26 is the middle
        // of band 7, counting from 0, which is the eighth letter.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 7.5f / 26, 0)); // "H"
        later();
        // Touching the letter scrolls the list so that the H group at position 8 is the first
        // visible row.
        assertEquals(8, groups.getFirstVisiblePosition());

        EditText box = cities.findViewById(R.id.et_select_address_search);
        // Typing hides the grouped list's frame and shows the search list. Every match in it must
        // contain the typed character.
        box.setText("州");
        ListView found = cities.findViewById(R.id.lv_select_address_search);
        assertEquals(View.GONE, cities.findViewById(R.id.fl_select_address).getVisibility());
        assertEquals(View.VISIBLE, found.getVisibility());
        assertTrue(found.getCount() > 5);
        for (int i = 0; i < found.getCount(); i++) assertTrue(((String) found.getItemAtPosition(i)).contains("州"));
        // Clearing the box brings the grouped list back and empties the results.
        box.setText("");
        assertEquals(View.VISIBLE, cities.findViewById(R.id.fl_select_address).getVisibility());
        assertEquals(0, found.getCount());
    }
}
