/*
 * Opens product pages through ShopSupport and checks what each shows and does: banner, details
 * tab, recommendations, parameter sheet, reviews with kind filters and paging, the spec dialog
 * with its prices, stock and quantity rules, made-to-measure sizes, buying now, collecting, and
 * the redirects to login when logged out. The tests read what the app sends and stores, through
 * started intents, toasts and the Store the TestSupport server serves. Rows added to the Store are
 * removed in finally blocks, and tearDown destroys every opened screen and logs out. In this way
 * the seeded data and the login state left for the next test are the same as before.
 */
package com.torvelio.ggdr.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.ConfirmOrderActivity;
import com.torvelio.ggdr.ui.business.activity.ExclusiveCustomizationActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Store;

import static com.torvelio.ggdr.business.ShopSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A product's page: images, details, reviews, sheets, collecting; choosing a spec, adding it to the cart, buying now. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /**
     * Keeps the controllers of screens opened through it, so tearDown can destroy them all.
     */
    private final ShopSupport s = new ShopSupport();

    @Before
    public void setUp() {
        TestSupport.server();
    }

    @After
    public void tearDown() {
        s.closeAll();
    }

    /**
     * The optional first entrance value goes into the "Entrance" extra; the test then waits until
     * the price text is filled in from the server.
     */
    private CommodityDetailsActivity product(String id, String... entrance) {
        Intent i = extras("item_id", id);
        if (entrance.length > 0) i.putExtra("Entrance", entrance[0]);
        CommodityDetailsActivity a = s.open(CommodityDetailsActivity.class, i);
        TestSupport.waitFor(() -> !text(a.getWindow().getDecorView(), R.id.tv_commodity_details_money).isEmpty());
        return a;
    }

    /**
     * Switches the pager and advances the clock 100 ms so the page's fragment gets its view before
     * it is returned.
     */
    private static View tab(Activity a, int position) {
        ViewPager pager = a.findViewById(R.id.view_pager_commodity_details);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    @Test
    public void productPageShowsImagesDetailsRecommendationsAndSheets() {
        CommodityDetailsActivity a = product("1", "business");
        View page = a.getWindow().getDecorView();
        assertTrue(text(page, R.id.tv_commodity_details_name).startsWith("高档铜版纸名片"));   // with the flagship mark after it
        assertEquals("120人已购买", text(page, R.id.tv_commodity_details_number));
        ViewGroup banner = a.findViewById(R.id.banner_commodity_details);
        // The banner's first child is its ViewPager, which holds one page per product image (2 for
        // product 1).
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        View details = tab(a, 0);
        assertEquals("300克铜版纸，双面彩印", text(details, R.id.txt_details_merchandise));
        assertEquals(1, count(details.findViewById(R.id.rv_details_merchandise)));
        RecyclerView recommended = details.findViewById(R.id.view_pager_commodity_rv);
        // Recommendations load after the details do, so the list is waited on rather than read at
        // once.
        TestSupport.waitFor(() -> count(recommended) > 0);
        View first = row(recommended, 0);
        assertFalse(text(first, R.id.tv_rv_item_goods_name).isEmpty());   // the title, not overwritten by the price
        // parseDouble throws NumberFormatException, and so fails the test, if the price text is
        // not a number.
        Double.parseDouble(text(first, R.id.tv_rv_item_goods_price));

        click(a.findViewById(R.id.ll_commodity_details_parameter));
        // dialog finds the showing dialog by a view id inside it; the same id then gives the
        // parameter list.
        RecyclerView params = dialog(R.id.dialog_commodity_details_product_parameters_rv).findViewById(R.id.dialog_commodity_details_product_parameters_rv);
        assertEquals(Arrays.asList("材质", "克重"), column(params, R.id.dialog_commodity_details_product_parameters_rv_item_title_tv));
        assertEquals(Arrays.asList("铜版纸", "300g"), column(params, R.id.dialog_commodity_details_product_parameters_rv_item_content_tv));
    }

    @Test
    public void reviewsAreCountedAndFilteredByKindAndPaged() {
        Store store = TestSupport.store();
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            JsonObject e = Store.copy(store.find("evaluations", "item_id", "2"));
            // An explicit id from nextId keeps each copy distinct, since copies of one review
            // would otherwise share its id.
            e.addProperty("id", store.nextId());
            e.addProperty("star", "5");
            e.addProperty("content", "好评" + i);
            e.addProperty("reply", "");
            added.add(store.add("evaluations", e));
        }
        try {
            View reviews = tab(product("2"), 1);
            RecyclerView list = reviews.findViewById(R.id.mRefreshView);
            // The first page shows 10 reviews; pulling up loads the 11th, the seeded one.
            TestSupport.waitFor(() -> count(list) == 10);
            GridView kinds = reviews.findViewById(R.id.gv_commodity_reviews);
            List<String> labels = new ArrayList<>();
            for (int i = 0; i < kinds.getAdapter().getCount(); i++) labels.add((String) kinds.getAdapter().getItem(i));
            assertEquals(Arrays.asList("全部(11)", "好评(10)", "中评(1)", "差评(0)"), labels);

            pullUp(reviews.findViewById(R.id.mSmartRefreshLayout));
            TestSupport.waitFor(() -> count(list) == 11);
            assertTrue(column(list, R.id.tv_rv_item_commodity_content).contains("展架还行，画面略有色差"));

            // Position 2 in the kinds grid is 中评; the null view is allowed because only the
            // position is used for the choice here.
            kinds.performItemClick(null, 2, 0);   // 中评
            TestSupport.waitFor(() -> count(list) == 1);
            assertEquals("展架还行，画面略有色差", text(row(list, 0), R.id.tv_rv_item_commodity_content));
            assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_rv_item_commodity_business_reply).getVisibility());
            kinds.performItemClick(null, 3, 0);   // 差评
            TestSupport.waitFor(() -> count(list) == 0);
            // The empty kind shows pull_empty_layout instead of rows.
            assertEquals(View.VISIBLE, reviews.findViewById(R.id.pull_empty_layout).getVisibility());
        } finally {
            // Removes only the copies, so later tests see just the seeded review again.
            for (JsonObject e : added) store.list("evaluations").remove(e);
        }
    }

    private static RecyclerView specRows() {
        return dialog(R.id.lv_dialog_spe).findViewById(R.id.lv_dialog_spe);
    }

    /** Taps value v of spec row r, as drawn now. */
    private static View value(int r, int v) {
        // Three lookups deep: spec row r, then that row's inner value list, then value v's text
        // view. The dialog is found again on each call because its rows are redrawn after a
        // choice.
        return row(row(specRows(), r).findViewById(R.id.tv_lv_item_spc_content), v).findViewById(R.id.tv_lv_item_spc_son_text);
    }

    private static String spec(int id) {
        return text(dialog(R.id.lv_dialog_spe).getWindow().getDecorView(), id);
    }

    @Test
    public void aChosenSpecTakesPriceAndStockFromTheServerAndGoesToTheCart() {
        // An empty shop id gives a buyer that runs no shop, so no member price is shown.
        JsonObject me = login("");
        CommodityDetailsActivity a = product("1");
        assertEquals(View.GONE, a.findViewById(R.id.tv_commodity_details_vipPrice_lay).getVisibility()); // not a member
        click(a.findViewById(R.id.tv_commodity_details_shopping_cart_add));
        Dialog d = dialog(R.id.lv_dialog_spe);
        EditText number = d.findViewById(R.id.dialog_commodity_details_specification_number_tv);
        click(d.findViewById(R.id.dialog_commodity_details_specification_number_add_tv));
        // Changing the quantity before a spec is chosen only toasts.
        assertEquals("请选择商品规格", toast());

        click(value(0, 1));   // 5盒: 烫金 is sold out with it
        assertEquals("烫金", text(value(1, 1), R.id.tv_lv_item_spc_son_text));
        // Tapping the sold-out value leaves no spec chosen.
        click(value(1, 1));
        assertEquals("请选择商品规格", spec(R.id.dialog_commodity_details_specification_tv));
        click(value(0, 1));   // 5盒 off again
        click(value(0, 0));   // 1盒
        click(value(1, 1));   // 烫金
        TestSupport.waitFor(() -> spec(R.id.dialog_commodity_details_specification_tv).equals("已选:1盒 烫金"));
        // Price and stock come from the server for the chosen pair, here 59.00 with 50 in stock.
        assertEquals("59.00", spec(R.id.dialog_commodity_details_specification_price_tv));
        assertEquals("库存50", spec(R.id.dialog_commodity_details_specification_stock_tv));

        number.setText("");   // a cleared quantity counts as 0
        click(d.findViewById(R.id.dialog_commodity_details_specification_number_add_tv));
        assertEquals("1", number.getText().toString());
        click(d.findViewById(R.id.dialog_commodity_details_specification_number_add_tv));
        assertEquals("2", number.getText().toString());
        number.setText("60");
        // Asking for 60 when 50 are in stock toasts and caps the quantity at 50.
        click(d.findViewById(R.id.btn_dialog_spe));
        assertEquals("用户商品库存不足", toast());
        assertEquals("50", number.getText().toString());
        number.setText("2");
        click(d.findViewById(R.id.btn_dialog_spe));
        TestSupport.waitFor(() -> !d.isShowing());
        assertEquals("加入购物车成功", toast());
        JsonArray cart = TestSupport.store().filter("cart", "user_id", Store.str(me, "id"));
        assertEquals(1, cart.size());
        // The cart line stores the resolved SKU id (1002) and the quantity, not the spec names.
        assertEquals("1002", Store.str(cart.get(0).getAsJsonObject(), "item_sku_id"));
        assertEquals("2", Store.str(cart.get(0).getAsJsonObject(), "num"));
        View badge = a.findViewById(R.id.tv_commodity_details_shopping_card_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // The badge counts cart lines rather than pieces: one line of 2 shows "1".
        assertEquals("1", text(badge, R.id.tv_commodity_details_shopping_card_number));
    }

    @Test
    public void aMadeToMeasureProductNeedsLengthAndWidth() {
        JsonObject me = login("");
        CommodityDetailsActivity a = product("3");
        click(a.findViewById(R.id.tv_commodity_details_shopping_cart_add));
        Dialog d = dialog(R.id.lv_dialog_spe);
        click(value(0, 0));   // 普通灯布
        TestSupport.waitFor(() -> spec(R.id.dialog_commodity_details_specification_tv).equals("已选:普通灯布"));
        click(d.findViewById(R.id.btn_dialog_spe));
        // Even with a spec chosen, this product cannot be added without a size.
        assertEquals("请选择您的专属定制", toast());

        click(d.findViewById(R.id.ll_dialog_spe_customized));
        // The size screen is started for a result, with the product's unit in the units extra.
        Intent ask = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("平方米", ask.getStringExtra("units"));
        ExclusiveCustomizationActivity size = s.open(ExclusiveCustomizationActivity.class, ask);
        EditText length = size.findViewById(R.id.et_ec_length), width = size.findViewById(R.id.et_ex_width);
        // Each try is {length, width, expected toast}; after each, the size screen must still be
        // open.
        String[][] tries = {{"", "", "长度不能为空"}, {"2", "0", "宽度不能为0"}};
        for (String[] t : tries) {
            length.setText(t[0]);
            width.setText(t[1]);
            click(size.findViewById(R.id.btn_ec));
            assertEquals(t[2], toast());
            assertFalse(size.isFinishing());
        }
        // Length keeps "2" from the last try, so only the width needs setting.
        width.setText("1.5");
        click(size.findViewById(R.id.btn_ec));
        assertEquals(Activity.RESULT_OK, shadowOf(size).getResultCode());
        // Robolectric does not pass the result back on its own, so it is handed to the product
        // page here.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, shadowOf(size).getResultIntent());
        assertEquals("长：2平方米　　宽：1.5平方米", spec(R.id.tv_dialog_spe_customized));
        assertEquals("36.00", spec(R.id.dialog_commodity_details_specification_price_tv));

        click(d.findViewById(R.id.btn_dialog_spe));
        TestSupport.waitFor(() -> !d.isShowing());
        JsonObject line = TestSupport.store().filter("cart", "user_id", Store.str(me, "id")).get(0).getAsJsonObject();
        assertEquals("2", Store.str(line, "length"));
        // The width is stored under the key "with".
        assertEquals("1.5", Store.str(line, "with"));
    }

    @Test
    public void buyNowOpensTheOrderConfirmationWithTheChosenSpec() {
        login("");
        CommodityDetailsActivity a = product("2");
        click(a.findViewById(R.id.tv_commodity_details_purchase));
        click(value(0, 1));   // 80x180
        TestSupport.waitFor(() -> spec(R.id.dialog_commodity_details_specification_price_tv).equals("55.00"));
        click(dialog(R.id.lv_dialog_spe).findViewById(R.id.btn_dialog_spe));
        Intent order = next();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // Buying now skips the cart: the intent carries the product id, the SKU id, its name and
        // type "2", and the spec dialog closes.
        assertEquals("2", order.getStringExtra("ids"));
        assertEquals("1006", order.getStringExtra("itemSkuId"));
        assertEquals("80x180", order.getStringExtra("skuName"));
        assertEquals("2", order.getStringExtra("type"));
        assertNull(dialog(R.id.lv_dialog_spe));
    }

    @Test
    public void twoRowsWithAValueOfTheSameNameCanBothBeChosen() {
        Store store = TestSupport.store();
        // A copy of product 1 whose first value in every spec row is renamed 标准, so two rows hold
        // values with the same name.
        JsonObject g = Store.copy(store.find("goods", "id", "1"));
        g.remove("id");
        for (JsonElement spec : g.getAsJsonArray("specs")) {
            spec.getAsJsonObject().getAsJsonArray("values").get(0).getAsJsonObject().addProperty("name", "标准");
        }
        store.add("goods", g);
        try {
            login("");
            CommodityDetailsActivity a = product(Store.str(g, "id"));
            click(a.findViewById(R.id.tv_commodity_details_purchase));
            click(value(0, 0));
            click(value(1, 0));
            TestSupport.waitFor(() -> spec(R.id.dialog_commodity_details_specification_tv).equals("已选:标准 标准"));
            click(dialog(R.id.lv_dialog_spe).findViewById(R.id.btn_dialog_spe));
            Intent order = next();
            // Choosing both still resolves to SKU 1001 and does not treat the second tap as a
            // repeat of the first.
            assertEquals("1001", order.getStringExtra("itemSkuId"));
        } finally {
            // The copy is removed even if an assertion fails, so other tests do not see it.
            store.list("goods").remove(g);
        }
    }

    @Test
    public void collectingAndTheCartAskALoggedOutUserToLogIn() {
        CommodityDetailsActivity a = product("4");
        // Logged out, each of these four buttons opens LoginActivity, and none of them opens the
        // spec dialog.
        for (int id : new int[]{R.id.tv_commodity_details_shopping_cart_add, R.id.tv_commodity_details_purchase,
                R.id.txt_commodity_details_collect, R.id.iv_commodity_details_go_shopping_card}) {
            click(a.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextClass());
        }
        assertNull(dialog(R.id.lv_dialog_spe));
        // Without an entrance extra the shop button starts BusinessDetailsActivity with the
        // product's shop id.
        click(a.findViewById(R.id.tv_commodity_details_go_business));
        Intent shop = next();
        assertEquals(BusinessDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("2", shop.getStringExtra("id"));

        login("");
        a = product("4", "business");
        View collect = a.findViewById(R.id.txt_commodity_details_collect);
        assertEquals("收藏", text(collect, R.id.txt_commodity_details_collect));
        click(collect);
        // Collecting goes through the server, so each change of label is waited on.
        TestSupport.waitFor(() -> "已收藏".equals(text(collect, R.id.txt_commodity_details_collect)));
        click(collect);
        TestSupport.waitFor(() -> "收藏".equals(text(collect, R.id.txt_commodity_details_collect)));
        // The cart icon opens MainActivity with type "shoppingCart".
        click(a.findViewById(R.id.iv_commodity_details_go_shopping_card));
        Intent cart = next();
        assertEquals(MainActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("shoppingCart", cart.getStringExtra("type"));
        click(a.findViewById(R.id.tv_commodity_details_go_business));
        assertTrue(a.isFinishing());   // opened from the shop page: back to it
    }
}
