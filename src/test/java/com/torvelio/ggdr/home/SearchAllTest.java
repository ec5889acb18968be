/*
 * Tests the search screen, opened from the home title as a logged-in user, across its goods,
 * flagship-store and shop tabs. tab finds a tab's fragment view by class and results reads its
 * list. searchFor selects a tab, types a word, waits past the click guard and taps search. One
 * test adds eleven goods to make a second page and removes them by their batch field in finally.
 * Another checks that searches are kept as history and are cleared through a confirm dialog.
 */
package com.torvelio.ggdr.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.SearchAllActivity;
import com.torvelio.ggdr.ui.home.fragment.SearchAllBusinessFragment;
import com.torvelio.ggdr.ui.home.fragment.SearchAllFlagshipStoreFragment;
import com.torvelio.ggdr.ui.home.fragment.SearchAllGoodsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Store;

import static com.torvelio.ggdr.home.HomeSupport.count;
import static com.torvelio.ggdr.home.HomeSupport.later;
import static com.torvelio.ggdr.home.HomeSupport.opened;
import static com.torvelio.ggdr.home.HomeSupport.row;
import static com.torvelio.ggdr.home.HomeSupport.text;
import static com.torvelio.ggdr.home.HomeSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search (J10): goods, flagship-store goods and shops, by a typed word or a tag; the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchAllTest {

    private final HomeSupport screens = new HomeSupport();
    private SearchAllActivity search;

    @Before
    public void setUp() {
        TestSupport.server();
        // Logs in before the main screen opens, so the search requests carry the new user's key.
        HomeSupport.login();
        MainActivity main = screens.main();
        main.findViewById(R.id.ll_home_title_search).performClick();
        // The search screen is built from the intent that the title tap started.
        search = screens.open(SearchAllActivity.class, opened(SearchAllActivity.class));
    }

    @After
    public void tearDown() {
        screens.closeAll();
    }

    /**
     * Indexes 0, 1 and 2 map to the goods, flagship and shop fragments, matched by exact class; if
     * that fragment has not been created, the test fails.
     */
    private View tab(int i) {
        Class<?> c = new Class<?>[]{SearchAllGoodsFragment.class, SearchAllFlagshipStoreFragment.class, SearchAllBusinessFragment.class}[i];
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == c) return f.getView();
        }
        throw new AssertionError("no tab " + i);
    }

    private RecyclerView results(int i) {
        return tab(i).findViewById(R.id.mRefreshView);
    }

    /**
     * Selects the tab before searching so the search runs for that tab; later lets the tap pass
     * the one-second click guard.
     */
    private void searchFor(int tab, String word) {
        ((ViewPager) search.findViewById(R.id.search_viewpager)).setCurrentItem(tab);
        ((EditText) search.findViewById(R.id.edit_search)).setText(word);
        later();
        search.findViewById(R.id.txt_search).performClick();
    }

    @Test
    public void aHotTagSearchesGoods() {
        ViewGroup hot = tab(0).findViewById(R.id.search_hotsearch_flowlayout);
        // Three hot tags come from the server; tapping the first fills the box and runs a goods
        // search.
        TestSupport.waitFor(() -> hot.getChildCount() == 3);
        hot.getChildAt(0).performClick(); // 名片
        assertEquals("名片", text(search, R.id.edit_search));
        TestSupport.waitFor(() -> count(results(0)) == 1);
        // The layout for found results shows once the list is filled.
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.ll_search_all_have).getVisibility());
        assertEquals("高档铜版纸名片", text(row(results(0), 0), R.id.tv_rv_item_goods_name));
    }

    @Test
    public void flagshipTabKeepsOnlyFlagshipShopsGoods() {
        searchFor(1, "展架");
        TestSupport.waitFor(() -> count(results(1)) == 1);
        searchFor(1, "喷绘"); // sold by a plain shop
        TestSupport.waitFor(() -> count(results(1)) == 0);
        // An empty result shows the tab's empty layout.
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.pull_empty_layout).getVisibility());
    }

    @Test
    public void shopTabFindsShopsAndOpensOne() {
        searchFor(2, "旗舰");
        TestSupport.waitFor(() -> count(results(2)) == 1);
        View shop = row(results(2), 0);
        assertEquals("达人旗舰店", text(shop, R.id.tv_name_rv_item_home_hot_business_layout));
        shop.performClick();
        Intent open = opened(BusinessDetailsActivity.class);
        // The shop's id reaches BusinessDetailsActivity as the "id" extra.
        assertEquals("1", open.getStringExtra("id"));
    }

    @Test
    public void aSortAfterPagingStartsAgainFromThePagesTop() {
        Store store = TestSupport.store();
        // Eleven goods with sales 1 to 11 and a shared batch tag; a page holds ten, so the
        // eleventh only arrives with a second page.
        for (int i = 1; i <= 11; i++) {
            store.add("goods", new JsonParser().parse("{id:'" + store.nextId() + "',shop_id:'2',title:'翻页测试" + i
                    + "',poster:'',min_price:'1.00',sales:'" + i + "',is_show:'1',cate_id:'13',batch:'home-paging'}").getAsJsonObject());
        }
        try {
            searchFor(0, "翻页测试");
            TestSupport.waitFor(() -> count(results(0)) == 10);
            pullUp((ViewGroup) tab(0).findViewById(R.id.mSmartRefreshLayout));
            // After the pull the list holds all eleven.
            TestSupport.waitFor(() -> count(results(0)) == 11);
            later();
            tab(0).findViewById(R.id.txt_search_class_sales_volume).performClick(); // fewest sales first
            // Sorting reloads from the first page, so the list drops back to ten rows, led by the
            // good with 1 sale.
            TestSupport.waitFor(() -> count(results(0)) == 10);
            assertEquals("翻页测试1", text(row(results(0), 0), R.id.tv_rv_item_goods_name));
        } finally {
            // Removes the added goods by batch so other tests see the seeded list.
            store.remove("goods", "batch", "home-paging");
        }
    }

    /** The user's pull past the last row, which asks for the next page. */
    private static void pullUp(ViewGroup refresh) {
        // row lays the list out 4000 px tall, so its children exist before the touches arrive.
        row((RecyclerView) refresh.findViewById(R.id.mRefreshView), 0);
        // Down at y=400, a 20 px move to start the drag, a move up to y=100, then a lift, all at
        // x=10: an upward drag of 300 px in total.
        float[] ys = {400, 380, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, ys[i], 0));
    }

    @Test
    public void searchesAreKeptAsHistoryUntilCleared() {
        searchFor(0, "名片");
        TestSupport.waitFor(() -> count(results(0)) == 1);
        later();
        // The clean button empties the box and brings back the no-results panel with the history.
        search.findViewById(R.id.ib_search_clean).performClick();
        View history = tab(0).findViewById(R.id.search_history_layout);
        TestSupport.waitFor(() -> history.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.ll_search_all_no).getVisibility());
        // texts ends every text with "|", so "名片|" only matches an entry that ends in the searched
        // word.
        assertTrue(texts(history).contains("名片|"));

        history.findViewById(R.id.search_history_delete_ib).performClick();
        // Clearing asks for confirmation; tapping confirm must hide the history and show a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_prompt_confirm).performClick();
        TestSupport.waitFor(() -> history.getVisibility() == View.GONE);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }
}
