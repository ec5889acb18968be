/*
 * Drives the shops screens end to end under Robolectric: each test opens real activities through
 * the ShopSupport helper `s`, waits with TestSupport.waitFor for data held in the Store to show
 * up, then taps views and checks the texts shown and the Intents started. setUp calls
 * TestSupport.server() and writes a device position and address into SPUtil before any screen
 * opens, because the info page's navigation link is built from them. tearDown closes the screens
 * through `s`. Tests that add rows to the Store remove those same objects in a finally block, so
 * the shared data returns to its seeded state even when an assertion fails.
 */
package com.torvelio.ggdr.business;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.BusinessInformationActivity;
import com.torvelio.ggdr.ui.business.fragment.BusinessFragment;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.SearchAllActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.util.PopupWindowUtil;
import com.yang.base.utils.system.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import shopserver.Store;

import static com.torvelio.ggdr.business.ShopSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shops tab with its map, a shop's page (goods, coupons, collecting, chat) and its info page. */
@RunWith(RobolectricTestRunner.class)
public class ShopsTest {

    /**
     * One helper per test; screens opened with s.open are the ones tearDown's s.closeAll acts on.
     */
    private final ShopSupport s = new ShopSupport();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.server();
        // Stored as doubles; the last test expects exactly these numbers as the start point
        // (slat/slon) of the navigation link and the address as its sname.
        SPUtil.put(app, "latitude", 30.2741);   // the device's fix, as AMapLocUtils stores it
        SPUtil.put(app, "longitude", 120.1551);
        SPUtil.put(app, "address", "文三路");
    }

    @After
    public void tearDown() {
        s.closeAll();
    }

    /**
     * Taps the bottom bar child at index 1 and takes the fragment at pager position 1 from the
     * adapter; callers rely on that fragment already having its view.
     */
    private BusinessFragment shopsTab() {
        MainActivity main = s.open(MainActivity.class, new Intent());
        ((ViewGroup) main.findViewById(R.id.act_main_bnb)).getChildAt(1).performClick();
        ViewPager pager = main.findViewById(R.id.act_main_vp);
        return (BusinessFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
    }

    /**
     * Selects the inner tab, takes the list of the matching pager page and waits until it has at
     * least one row. Tab 0 lists all shops and tab 1 only flagship ones, as the first test checks.
     */
    private static RecyclerView listOfTab(BusinessFragment shops, int tab) {
        ViewPager pager = shops.getView().findViewById(R.id.business_viewpager);
        ((TabLayout) shops.getView().findViewById(R.id.business_tablayout)).getTabAt(tab).select();
        RecyclerView rv = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> count(rv) > 0);
        return rv;
    }

    @Test
    public void shopsTabListsAllAndFlagshipShopsAndOpensOne() {
        BusinessFragment shops = shopsTab();
        RecyclerView all = listOfTab(shops, 0);
        // The shop is found by its name instead of a fixed row, so the checks do not depend on
        // list order.
        int second = column(all, R.id.tv_name_rv_item_home_hot_business_layout).indexOf("城东广告店");
        assertEquals("浙江省杭州市上城区解放路8号", text(row(all, second), R.id.tv_address_rv_item_home_hot_business_layout));
        assertEquals("95分", text(row(all, second), R.id.tv_score_rv_item_home_hot_business_layout));
        List<String> flagship = column(listOfTab(shops, 1), R.id.tv_name_rv_item_home_hot_business_layout);
        // The flagship tab must both include the flagship shop and leave out the ordinary one,
        // which shows it filters rather than repeating the full list.
        assertTrue(flagship.contains("达人旗舰店") && !flagship.contains("城东广告店"));

        // The row tap must start the shop page with the shop id passed as a String extra "id".
        row(all, second).performClick();
        Intent shop = next();
        assertEquals(BusinessDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("id"));
    }

    @Test
    public void shopsListPagesTenAtATime() {
        // Ten copies of shop 2 with fresh ids are added on top of the seeded shops, so more than
        // ten exist: the first page shows exactly 10 and the rest can only appear after loading
        // page two.
        Store store = TestSupport.store();
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JsonObject sh = Store.copy(store.find("shops", "id", "2"));
            sh.addProperty("id", store.nextId());
            sh.addProperty("name", "分页店" + i);
            added.add(store.add("shops", sh));
        }
        try {
            RecyclerView all = listOfTab(shopsTab(), 0);
            assertEquals(10, count(all));
            // The pull-up goes to the RecyclerView's parent, the layout that handles loading more.
            pullUp((View) all.getParent());
            TestSupport.waitFor(() -> count(all) > 10);
            assertTrue(column(all, R.id.tv_name_rv_item_home_hot_business_layout).contains("分页店9"));
        } finally {
            // Removes the very objects store.add returned, leaving the seeded shops untouched.
            for (JsonObject sh : added) store.list("shops").remove(sh);
        }
    }

    @Test
    public void mapTogglesWithTheListAndAMarkerOpensItsShop() {
        BusinessFragment shops = shopsTab();
        View root = shops.getView();
        // The first tap switches from list mode to map mode; the same button switches back further
        // down.
        click(root.findViewById(R.id.iv_business_display_mode_change));
        assertEquals(View.VISIBLE, root.findViewById(R.id.fl_map_business).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_mode_list).getVisibility());
        click(root.findViewById(R.id.ib_map_this));

        // the served map draws nothing here, so the markers a tap would hit are made on the same map
        AMap map = ((MapView) root.findViewById(R.id.map_business)).getMap();
        MarkerOptions at = new MarkerOptions().position(new LatLng(30.25, 120.17))
                .icon(BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        shops.onMarkerClick(map.addMarker(at));   // the user's own place carries no shop
        // A marker with no object attached must start nothing, so next() gives null.
        assertNull(next());
        Marker shop = map.addMarker(at);
        // The marker's object is the shop id that onMarkerClick passes on as the "id" extra.
        shop.setObject("2");
        shops.onMarkerClick(shop);
        assertEquals("2", next().getStringExtra("id"));

        click(root.findViewById(R.id.iv_business_display_mode_change));
        assertEquals(View.GONE, root.findViewById(R.id.fl_map_business).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_mode_list).getVisibility());
        click(root.findViewById(R.id.ll_business_title_search));
        assertEquals(SearchAllActivity.class.getName(), nextClass());
    }

    /**
     * Opens the shop page for the id and waits for both the goods rows and the shop name, so tests
     * can read either right away.
     */
    private BusinessDetailsActivity shop(String id) {
        BusinessDetailsActivity a = s.open(BusinessDetailsActivity.class, extras("id", id));
        TestSupport.waitFor(() -> count(a.findViewById(R.id.rv_business_details)) > 0 && !text(page(a), R.id.tv_business_details_name).isEmpty());
        return a;
    }

    /**
     * The decor view lets the text helper search the whole window, not only the content area.
     */
    private static View page(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Each price text is parsed with Double.parseDouble; text that is not a plain number throws
     * NumberFormatException.
     */
    private static List<Double> prices(RecyclerView rv) {
        List<Double> out = new ArrayList<>();
        for (String p : column(rv, R.id.tv_rv_item_goods_price)) out.add(Double.parseDouble(p));
        return out;
    }

    @Test
    public void shopPageSortsByPriceAndFiltersByCategory() {
        BusinessDetailsActivity a = shop("1");
        RecyclerView goods = a.findViewById(R.id.rv_business_details);
        assertEquals("营业时间：09:00~21:00", text(page(a), R.id.tv_business_details_time));

        click(a.findViewById(R.id.ll_business_details_price));   // descending first
        // After the first tap the top price must be above 39.0; the second tap flips the order, so
        // the 39.0 item comes first and every adjacent pair is then checked as non-decreasing.
        TestSupport.waitFor(() -> prices(goods).get(0) > 39);
        click(a.findViewById(R.id.ll_business_details_price));
        TestSupport.waitFor(() -> prices(goods).get(0) == 39.0);
        List<Double> asc = prices(goods);
        for (int i = 1; i < asc.size(); i++) assertTrue(asc.get(i - 1) <= asc.get(i));

        click(a.findViewById(R.id.ll_business_details_class));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_pw_class_layout).getVisibility());
        // The class popup has three list levels; picking entry 0 on level two fills level three
        // with its two children, and picking index 1 there sets the header label and reloads the
        // goods to that single item.
        ListView two = a.findViewById(R.id.lvs_pw_class_two), three = a.findViewById(R.id.lvs_pw_class_three);
        assertEquals(View.VISIBLE, three.getVisibility());   // the tree has three levels
        two.performItemClick(null, 0, 0);                     // 名片 → 普通名片, 高档名片
        assertEquals(2, three.getAdapter().getCount());
        three.performItemClick(null, 1, 0);
        assertEquals("高档名片", text(page(a), R.id.txt_business_details_class));
        TestSupport.waitFor(() -> column(goods, R.id.tv_rv_item_goods_name).equals(Collections.singletonList("高档铜版纸名片")));

        // A product opened from a shop page carries Entrance "business" along with its item_id.
        row(goods, 0).performClick();
        Intent product = next();
        assertEquals("business", product.getStringExtra("Entrance"));
        assertEquals("1", product.getStringExtra("item_id"));
    }

    /**
     * Each row is built afresh with getView(i, null, list) and matched on its name text. Null when
     * no row matches lets waitFor poll until the dialog's list has loaded.
     */
    private static View couponRow(String name) {
        ListView list = dialog(R.id.lv_dialog_cbd).findViewById(R.id.lv_dialog_cbd);
        ListAdapter ad = list.getAdapter();
        for (int i = 0; i < ad.getCount(); i++) {
            View v = ad.getView(i, null, list);
            if (text(v, R.id.tv_lv_item_bdc_name).equals(name)) return v;
        }
        return null;
    }

    @Test
    public void couponIsClaimedOnceAndOnlyWhenLoggedIn() {
        BusinessDetailsActivity a = shop("1");
        click(a.findViewById(R.id.ll_business_details_coupons));
        TestSupport.waitFor(() -> couponRow("旗舰店满减券") != null);
        // Claiming while logged out must go to LoginActivity instead of claiming.
        click(couponRow("旗舰店满减券").findViewById(R.id.tv_lv_item_bdc_state));
        assertEquals(LoginActivity.class.getName(), nextClass());

        login("");
        // The dialog is opened and waited for again after logging in, and its rows are read from
        // that new load.
        click(a.findViewById(R.id.ll_business_details_coupons));
        TestSupport.waitFor(() -> couponRow("旗舰店满减券") != null);
        View row = couponRow("旗舰店满减券");
        assertEquals("立即领取", text(row, R.id.tv_lv_item_bdc_state));
        assertEquals("满50.00元使用", text(row, R.id.tv_lv_item_bdc_condition));
        click(row.findViewById(R.id.tv_lv_item_bdc_state));
        // After claiming, the state text changes and the button is disabled, so the same coupon
        // cannot be claimed a second time.
        TestSupport.waitFor(() -> "已领取".equals(text(couponRow("旗舰店满减券"), R.id.tv_lv_item_bdc_state)));
        assertEquals("领取成功", toast());
        assertFalse(couponRow("旗舰店满减券").findViewById(R.id.tv_lv_item_bdc_state).isEnabled());
    }

    @Test
    public void couponsStillListAfterTheGoodsLoadTheirSecondPage() {
        Store store = TestSupport.store();
        List<JsonObject> added = new ArrayList<>();
        // Ten copies of goods item 1 give shop 1 more than ten goods, so the pull-up must load a
        // second page before the coupon dialog is opened.
        for (int i = 0; i < 10; i++) {
            JsonObject g = Store.copy(store.find("goods", "id", "1"));
            g.addProperty("id", store.nextId());
            added.add(store.add("goods", g));
        }
        try {
            BusinessDetailsActivity a = shop("1");
            RecyclerView goods = a.findViewById(R.id.rv_business_details);
            pullUp(a.findViewById(R.id.mSmartRefreshLayout));
            TestSupport.waitFor(() -> count(goods) > 10);
            click(a.findViewById(R.id.ll_business_details_coupons));
            TestSupport.waitFor(() -> couponRow("旗舰店满减券") != null);
        } finally {
            // Removes the added goods rows even when a wait fails.
            for (JsonObject g : added) store.list("goods").remove(g);
        }
    }

    @Test
    public void collectingAndChatNeedALoginAndChatSkipsYourOwnShop() {
        BusinessDetailsActivity a = shop("2");
        // Both collecting and chat must send a logged-out user to LoginActivity.
        for (int id : new int[]{R.id.ll_bd_collection, R.id.ll_bd_contact_the_merchant}) {
            click(a.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextClass());
        }

        JsonObject me = login("1");
        // The page is reopened after login so it loads the logged-in state; the label starts as
        // not collected.
        a = shop("2");
        View page = page(a);
        assertEquals("收藏商家", text(page, R.id.txt_bd_collection));
        click(a.findViewById(R.id.ll_bd_collection));
        TestSupport.waitFor(() -> "已收藏商家".equals(text(page, R.id.txt_bd_collection)));
        // A second tap undoes the collect, and the label and toast show the cancel.
        click(a.findViewById(R.id.ll_bd_collection));
        TestSupport.waitFor(() -> "收藏商家".equals(text(page, R.id.txt_bd_collection)));
        assertEquals("取消成功", toast());

        click(a.findViewById(R.id.ll_bd_contact_the_merchant));
        // The chat Intent carries chatType 1, the shop's account, name and picture, and the
        // logged-in user's "head" value as user_log.
        Intent chat = next();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals("13700000000", chat.getStringExtra("userId"));
        assertEquals("城东广告店", chat.getStringExtra("name"));
        assertTrue(chat.getStringExtra("portrait").endsWith("shop2.png"));
        assertEquals(Store.str(me, "head"), chat.getStringExtra("user_log"));

        // The test expects shop 1 to be the logged-in user's own shop, so chat is refused with a
        // toast and no Intent.
        a = shop("1");
        click(a.findViewById(R.id.ll_bd_contact_the_merchant));
        assertNull(next());
        assertEquals("不能和自己聊天哦", toast());
    }

    @Test
    public void infoPageShowsTheShopDialsItAndNavigates() {
        click(shop("1").findViewById(R.id.ll_business_info));
        // The Intent the shop page started is handed to s.open, so the info page opens with the
        // same extras.
        BusinessInformationActivity a = s.open(BusinessInformationActivity.class, next());
        TestSupport.waitFor(() -> !text(page(a), R.id.tv_bi_address).isEmpty());
        assertEquals("09:00~21:00", text(page(a), R.id.tv_bi_business_hours));
        assertEquals("专营广告物料与印刷制品", text(page(a), R.id.tv_bi_brief_introduction));
        assertEquals(1, ((GridView) a.findViewById(R.id.gvs_bi_honor)).getAdapter().getCount());

        // Contacting shows a prompt with the shop's number; confirming starts ACTION_DIAL with a
        // tel: URI.
        click(a.findViewById(R.id.ll_bi_contact_merchant));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("13800000000", text(prompt.getWindow().getDecorView(), R.id.dlg_prompt_content));
        prompt.findViewById(R.id.dlg_prompt_confirm).performClick();
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        click(a.findViewById(R.id.ll_bi_address));
        // The first navigation option, with no matching app installed, starts nothing and only
        // shows a toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.zhao_paizhao).performClick();
        assertNull(next());
        assertEquals("请先安装百度地图", toast());
        // Installing this package through the shadow package manager lets the second option start
        // an Intent aimed at it.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(app.getPackageManager()).installPackage(amap);
        ShadowDialog.getLatestDialog().findViewById(R.id.zhao_xiangce).performClick();
        Intent nav = next();
        // The expected destination is bd_decrypt applied to these numbers, while the start point
        // is the raw position stored in setUp.
        double[] to = PopupWindowUtil.bd_decrypt(30.2741, 120.1551);
        assertEquals("com.autonavi.minimap", nav.getPackage());
        assertTrue(nav.getDataString(), nav.getDataString().contains("&slat=30.2741&slon=120.1551&sname=" + Uri.encode("文三路") + "&dlat=" + to[0] + "&dlon=" + to[1]));
    }
}
