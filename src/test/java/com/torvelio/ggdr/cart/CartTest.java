/*
 * Tests the cart tab against the Store. Each test seeds cart rows through the app's own
 * add-to-cart API call or by direct Store inserts, opens MainActivity on the cart tab, taps views
 * with click(), and checks both the texts shown and the rows in the Store. The static fields and
 * helpers are shared with CheckoutTest: start() has to run first, because the helpers read store
 * and userId, and closeAll() afterwards destroys every MainActivity controller that openCart
 * recorded.
 */
package com.torvelio.ggdr.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.ui.business.activity.BusinessDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.CommodityDetailsActivity;
import com.torvelio.ggdr.ui.business.activity.ConfirmOrderActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.CommodityClassificationActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.shoppingcart.dialog.TextDialog;
import com.torvelio.ggdr.ui.shoppingcart.fragment.ShoppingCartFragment;
import com.torvelio.ggdr.widget.BottomNavBar;
import com.yang.base.utils.system.SPUtil;
import com.yang.base.widgets.dialog.PromptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab: grouping by shop, selection and total, quantities, deleting, expired items. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * Replaced by start() for each test.
     */
    static Store store;
    /**
     * Id of the buyer made in start(); cartIds filters cart rows by it and addExpired stamps it on
     * the row it adds.
     */
    static String userId;
    /** Main screens opened by a test; destroyed after it so that they leave EventBus. */
    static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        start();
    }

    /** The stand-in, a new logged-in buyer with an address, and the position the app's location step leaves. */
    static void start() {
        TestSupport.server();
        store = TestSupport.store();
        // newBuyer(true) also writes the buyer's key into SP "user_key", so the cart loads as that
        // logged-in user.
        userId = newBuyer(true);
        // Stored as String values.
        SPUtil.put(RuntimeEnvironment.getApplication(), "latitude", "30.2741");
        SPUtil.put(RuntimeEnvironment.getApplication(), "longitude", "120.1551");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    static void closeAll() {
        // Moves each controller through pause, stop and destroy in lifecycle order; clearing the
        // list keeps the next test from destroying them again.
        for (ActivityController<MainActivity> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    @Test
    public void cartGroupsByShopAndTotalsTheSelection() {
        // Worked total: 2 × 39.00 + 1 × 99.00 = 177.00 with everything selected; turning shop 2
        // off leaves 78.00.
        String a = addToCart("1", "1001", 2);   // shop 1, 39.00
        addToCart("4", "1009", 1);              // shop 2, 99.00
        addExpired();
        View cart = openCart();
        // The expired line is counted separately and forms no shop group, so only two shop names
        // appear.
        assertEquals(2, all(cart, R.id.tv_lv_item_shopping_cart_name).size());
        assertEquals("达人旗舰店", text(all(cart, R.id.tv_lv_item_shopping_cart_name).get(0)));
        assertEquals("失效商品1件", text(cart, R.id.tv_shopping_cart_lose_number));
        // Nothing is selected when the cart opens, so the total starts at 0.00.
        assertEquals("0.00", text(cart, R.id.tv_shopping_cart_total));

        click(cart.findViewById(R.id.cb_shopping_cart_select_all_liner));
        assertEquals("177.00", text(cart, R.id.tv_shopping_cart_total));
        // The settlement count is 2 because it counts lines, not units (3 units).
        assertEquals("结算(2)", text(cart, R.id.tv_shopping_cart_settlement));
        assertTrue(((CheckBox) cart.findViewById(R.id.cb_shopping_cart_select_all)).isChecked());

        click(all(cart, R.id.iv_item_shopcart_shopselect).get(1));   // the second shop off
        assertEquals("78.00", text(cart, R.id.tv_shopping_cart_total));
        assertFalse(((CheckBox) cart.findViewById(R.id.cb_shopping_cart_select_all)).isChecked());
        click(all(cart, R.id.cb_lv_item_shopping_cart_child).get(1)); // its item on again: shop on too
        assertTrue(((CheckBox) all(cart, R.id.iv_item_shopcart_shopselect).get(1)).isChecked());

        click(cart.findViewById(R.id.tv_shopping_cart_settlement));
        Activity main = (Activity) cart.getContext();
        Intent next = next(main, ConfirmOrderActivity.class);
        assertEquals("1", next.getStringExtra("type"));
        // Ids are joined with a comma in cart order; cartIds().get(1) is the 1009 line, because
        // the expired line was added third.
        assertEquals(a + "," + cartIds().get(1), next.getStringExtra("ids"));
        click(all(cart, R.id.tv_lv_item_shopping_cart_name).get(0));
        assertEquals("1", next(main, BusinessDetailsActivity.class).getStringExtra("id"));
        // The tap goes to the icon's parent view, which opens the product page for item 4.
        click((View) all(cart, R.id.iv_lv_item_shopping_cart_child_icon).get(1).getParent());
        assertEquals("4", next(main, CommodityDetailsActivity.class).getStringExtra("item_id"));
    }

    @Test
    public void quickTapsOnTwoItemsEachKeepTheirOwnQuantity() {
        addToCart("1", "1001", 1);
        addToCart("4", "1009", 3);
        View cart = openCart();
        List<View> plus = all(cart, R.id.tv_lv_item_shopping_cart_child_number_add_tv);
        plus.get(0).performClick();   // the second tap goes out before the first answer is back
        plus.get(1).performClick();
        // Each line must end at its own count plus one: 1 + 1 = 2 and 3 + 1 = 4.
        TestSupport.waitFor(() -> Arrays.asList("2", "4").equals(numbers(cart)));
    }

    /**
     * Quantity texts of all lines in layout order.
     */
    private static List<String> numbers(View cart) {
        List<String> out = new ArrayList<>();
        for (View v : all(cart, R.id.tv_lv_item_shopping_cart_child_number_tv)) out.add(text(v));
        return out;
    }

    @Test
    public void quantityChangesByButtonsAndTypedNumber() {
        String row = addToCart("1", "1001", 1);
        View cart = openCart();
        click(cart.findViewById(R.id.tv_lv_item_shopping_cart_child_number_reduce_tv)); // at 1: nothing sent
        click(cart.findViewById(R.id.tv_lv_item_shopping_cart_child_number_add_tv));
        TestSupport.waitFor(() -> "2".equals(text(cart, R.id.tv_lv_item_shopping_cart_child_number_tv)));
        // The Store row must change too, not only the text shown.
        assertEquals("2", Store.str(store.find("cart", "id", row), "num"));

        // Tapping the number opens a TextDialog that shows the current quantity.
        click(cart.findViewById(R.id.tv_lv_item_shopping_cart_child_number_tv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TextDialog);
        EditText number = dialog.findViewById(R.id.tv_lv);
        assertEquals("2", number.getText().toString());
        // Two minus taps from 2 stop at 1 and show the at-least-one toast.
        dialog.findViewById(R.id.tv_lv_btn_jian).performClick();
        dialog.findViewById(R.id.tv_lv_btn_jian).performClick();
        assertEquals("1", number.getText().toString());
        assertEquals("数量至少为一件", ShadowToast.getTextOfLatestToast());
        // A typed 0 is refused when OK is pressed, and the dialog stays open.
        number.setText("0");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("商品数量不能再减少了", ShadowToast.getTextOfLatestToast());
        number.setText("5");
        dialog.findViewById(R.id.btn_ok).performClick();
        // A valid 5 closes the dialog and is written to both the Store row and the line.
        TestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("5", Store.str(store.find("cart", "id", row), "num"));
        assertEquals("5", text(cart, R.id.tv_lv_item_shopping_cart_child_number_tv));

        click(cart.findViewById(R.id.cb_lv_item_shopping_cart_child));
        // 5 × 39.00 = 195.00 once the line is selected.
        assertEquals("195.00", text(cart, R.id.tv_shopping_cart_total));
        JsonObject sku = store.find("goods", "id", "1").getAsJsonArray("skus").get(0).getAsJsonObject();
        // Stock set equal to the quantity of 5, so one more is over stock; finally restores 100
        // because the goods data is shared by later tests.
        sku.addProperty("inventory", "5");
        try {
            click(cart.findViewById(R.id.tv_lv_item_shopping_cart_child_number_add_tv)); // over stock: refused
            TestSupport.waitFor(() -> "库存不足".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            sku.addProperty("inventory", "100");
        }
    }

    @Test
    public void editModeDeletesSelectedAndClearsExpired() {
        addToCart("1", "1001", 1);
        String keep = addToCart("2", "1005", 1);
        addExpired();
        View cart = openCart();
        // Settling with nothing selected only shows a toast.
        click(cart.findViewById(R.id.tv_shopping_cart_settlement));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());

        click(cart.findViewById(R.id.tv_shopping_cart_edit));
        assertEquals("删除", text(cart, R.id.tv_shopping_cart_settlement));
        click(all(cart, R.id.cb_lv_item_shopping_cart_child).get(0));
        click(cart.findViewById(R.id.tv_shopping_cart_settlement));
        confirmPrompt();
        // Deleting the first line leaves two rows for this user: the kept line and the expired
        // one.
        TestSupport.waitFor(() -> cartIds().size() == 2);
        assertTrue(cartIds().contains(keep));
        TestSupport.waitFor(() -> all(cart, R.id.cb_lv_item_shopping_cart_child).size() == 1);

        click(cart.findViewById(R.id.tv_shopping_cart_lose_clear));
        confirmPrompt();
        TestSupport.waitFor(() -> cart.findViewById(R.id.ll_shopping_cart_lose).getVisibility() == View.GONE);
        // Clearing expired lines leaves only the kept line.
        assertEquals(1, cartIds().size());

        click(all(cart, R.id.cb_lv_item_shopping_cart_child).get(0));
        // 45.00 is the single kept line (item 2, sku 1005, quantity 1).
        assertEquals("45.00", text(cart, R.id.tv_shopping_cart_total));
        click(cart.findViewById(R.id.tv_shopping_cart_settlement));
        confirmPrompt();
        TestSupport.waitFor(() -> all(cart, R.id.cb_lv_item_shopping_cart_child).isEmpty());
        assertEquals("0.00", text(cart, R.id.tv_shopping_cart_total)); // the deleted items' price is gone
    }

    @Test
    public void emptyCartOffersCategoriesAndUnknownKeyLogsOut() {
        View cart = openCart();
        assertEquals(View.VISIBLE, cart.findViewById(R.id.mLinearEmpty).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.tv_shopping_cart_edit).getVisibility());
        click(cart.findViewById(R.id.Visit_the_tv));
        // The empty cart's button opens the category screen with item_cate_id "2".
        assertEquals("2", next((Activity) cart.getContext(), CommodityClassificationActivity.class).getStringExtra("item_cate_id"));

        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", "stale");
        // With an unknown key the cart sends the user to login and clears user_key to "". openCart
        // returns here because it also treats a started activity as loaded.
        next((Activity) openCart().getContext(), LoginActivity.class);
        assertEquals("", SPUtil.get(RuntimeEnvironment.getApplication(), "user_key", ""));
    }

    // ------------------------------------------------------------------ helpers (shared with CheckoutTest)

    /** A new buyer (with a default address when asked) logged in as the login screen does: SP "user_key". */
    static String newBuyer(boolean withAddress) {
        // The id also forms the mobile ("135" + id), so each new buyer gets a different mobile.
        String id = store.nextId();
        String key = store.newToken();
        // Gson's JsonParser.parse is lenient, so the single-quoted names and values here are
        // accepted.
        store.add("users", json("{id:'" + id + "',mobile:'135" + id + "',password:'123456',pay_password:'123456',key:'" + key
                + "',nickname:'买家',money:'1000.00',integral:0,is_member:0,shop_id:'',bond:0,service_status:0}"));
        if (withAddress) address(id, "赵六");
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", key);
        return id;
    }

    /** An address of the user as the address screens save it; answers its id. */
    static String address(String user, String name) {
        String id = store.nextId();
        // is_default '1' marks this as the user's default address.
        store.add("addresses", json("{id:'" + id + "',user_id:'" + user + "',name:'" + name + "',mobile:'13500000000',"
                + "province:'浙江省',city:'杭州市',district:'西湖区',address:'文一路9号',is_default:'1'}"));
        return id;
    }

    static JsonObject json(String s) {
        return new JsonParser().parse(s).getAsJsonObject();
    }

    /** Adds a cart line through the app's own API call, as the product page does; answers the new row's id. */
    static String addToCart(String item, String sku, int num) {
        Map<String, Object> p = new HashMap<>();
        p.put("key", SPUtil.get(RuntimeEnvironment.getApplication(), "user_key", ""));
        p.put("item_id", item);
        p.put("item_sku_id", sku);
        p.put("num", String.valueOf(num));
        // blockingFirst waits for the response, so the row exists before cartIds is read; the new
        // row is taken as the user's last, which relies on filter keeping the order rows were
        // added.
        Api.getInstance().mApiService.addShopingCart(p).blockingFirst();
        List<String> ids = cartIds();
        return ids.get(ids.size() - 1);
    }

    /** A line whose sku has sold out since it was added (the server lists it as expired). */
    static void addExpired() {
        store.add("cart", json("{id:'" + store.nextId() + "',user_id:'" + userId + "',item_id:'1',item_sku_id:'1004',"
                + "sku_name:'5盒 烫金',num:'1',length:'',with:''}"));
    }

    static List<String> cartIds() {
        List<String> ids = new ArrayList<>();
        // Only this test's buyer's rows, in Store order.
        for (com.google.gson.JsonElement e : store.filter("cart", "user_id", userId)) {
            ids.add(Store.str(e.getAsJsonObject(), "id"));
        }
        return ids;
    }

    /** Starts the main screen and taps the cart tab; answers the cart's root view once it has loaded. */
    static View openCart() {
        // setup() takes the activity through create, start and resume; recording the controller
        // lets closeAll destroy it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(controller);
        MainActivity main = controller.get();
        ((ViewGroup) main.findViewById(R.id.act_main_bnb)).getChildAt(BottomNavBar.TAB_SHOPPING_CART).performClick();
        ShoppingCartFragment cart = null;
        // The last ShoppingCartFragment found is used; if none is found, cart stays null and
        // getView throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingCartFragment) cart = (ShoppingCartFragment) f;
        }
        View root = cart.getView();
        // The cart counts as loaded once the expired-count text is set, or once it has started
        // another screen instead, as it does for an unknown key.
        TestSupport.waitFor(() -> !text(root.findViewById(R.id.tv_shopping_cart_lose_number)).isEmpty()
                || shadowOf(main).peekNextStartedActivity() != null);
        return root;
    }

    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click debounce
        v.performClick();
        // Runs the work the click posted before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmPrompt() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PromptDialog);
        // Presses the prompt's confirm button, which starts the delete or clear request.
        d.findViewById(R.id.dlg_prompt_confirm).performClick();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    static String text(Dialog d, int id) {
        return text(d.findViewById(id));
    }

    /** The screen that a started next, which must be of the class. */
    static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the Intent it returns, so each call sees the next one;
        // with none left, getComponent is called on null and fails.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The views under root with the id, in layout order. */
    static List<View> all(View root, int id) {
        // Depth-first: the root itself comes before its children, and children are visited in
        // index order.
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }
}
