/*
 * Drives the merchant's shop-profile, map address picker, goods list, add and edit goods, spec
 * picker and spec management screens under Robolectric, and checks the rows the test server's
 * store ends up holding. setUp starts the server, logs in as the merchant and saves the
 * ggdr.location system property, which the map screen reads as its located place. tearDown puts
 * that property back and removes every row recorded in made. All clicks go through click(), which
 * spaces them a second apart and runs posted work afterwards. A screen opened for a result is
 * started from the recorded intent, and its result is handed back to the caller with
 * receiveResult.
 */
package com.torvelio.ggdr.merchant;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.businessManage.activity.AddGoodsActivity;
import com.torvelio.ggdr.ui.businessManage.activity.GoodsListActivity;
import com.torvelio.ggdr.ui.businessManage.activity.GoodsManageActivity;
import com.torvelio.ggdr.ui.businessManage.activity.ShopManageActivity;
import com.torvelio.ggdr.ui.businessManage.bean.AddProductParameterReqBean;
import com.torvelio.ggdr.ui.businessManage.bean.GoodsSpecBean;
import com.torvelio.ggdr.ui.ease.address.GaodeMap_SelectAddressActivity;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static com.torvelio.ggdr.TestSupport.start;
import static com.torvelio.ggdr.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.Store.str;

/** The merchant's shop profile with the map address picker, adding and editing goods, and goods specs. */
@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    /**
     * A located place given as latitude, longitude, province, city, district and place name. The
     * map test asserts that the returned extras reproduce these fields.
     */
    private static final String PLACE = "22.5431,114.0579,广东省,深圳市,南山区,科技园";

    private final Application app = RuntimeEnvironment.getApplication();
    private Store store;
    /**
     * Saved in setUp because some tests set or clear ggdr.location, and tearDown writes the saved
     * value back.
     */
    private String location;
    /** Rows each test adds to the shared stand-in, removed after it. */
    private final List<String[]> made = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.server();
        store = TestSupport.store();
        location = System.getProperty("ggdr.location");
        TestSupport.login("13800000000");
    }

    @After
    public void tearDown() {
        System.setProperty("ggdr.location", location);
        // Each entry is a table name and a row id. Removing those rows by id leaves the store for
        // later tests without the goods and specs this test added.
        for (String[] m : made) store.remove(m[0], "id", m[1]);
    }

    // ------------------------------------------------------------------ shop profile and map

    @Test
    public void mapListsTheLocatedPlaceAndReturnsIt() {
        // With no located place, confirming gives 请选择地址 and an empty search gives 请输入地址; in
        // neither case does the screen return.
        System.clearProperty("ggdr.location");
        GaodeMap_SelectAddressActivity m = start(new Intent(app, GaodeMap_SelectAddressActivity.class));
        click(m.findViewById(R.id.success_tv));
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        click(m.findViewById(R.id.act_baidu_search));
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());

        // Once the property is set, pressing back-to-location makes the map list the located place
        // as a single row.
        System.setProperty("ggdr.location", PLACE);
        click(m.findViewById(R.id.act_aMap_back_location));
        ListView list = m.findViewById(R.id.mListView2);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("科技园", text(row, R.id.tv_select_address_title));
        assertEquals("广东省深圳市南山区", text(row, R.id.tv_select_address_detail));
        click(m.findViewById(R.id.success_tv));
        assertEquals(Activity.RESULT_OK, shadowOf(m).getResultCode());
        Intent r = shadowOf(m).getResultIntent();
        // Collects the result extras for province, city, district, address, latitude and
        // longitude. Joined with spaces, they must give PLACE's fields in that order.
        String[] got = {r.getStringExtra("sheng"), r.getStringExtra("shi"), r.getStringExtra("qu"), r.getStringExtra("address"),
                r.getStringExtra("lat"), r.getStringExtra("lng")};
        assertEquals("广东省 深圳市 南山区 科技园 22.5431 114.0579", String.join(" ", got));
    }

    @Test
    public void shopProfileIsSavedWithNewLogoHoursAndMapAddress() throws Exception {
        JsonObject shop = store.find("shops", "id", "1");
        // A copy of the shop row taken before any edits. The finally block writes each of its keys
        // back, so later tests see the original shop even when an assert here fails.
        JsonObject before = Store.copy(shop);
        try {
            ShopManageActivity a = start(new Intent(app, ShopManageActivity.class));
            EditText name = a.findViewById(R.id.edit_shop_name);
            // Waits for the shop's stored name to load into the field; otherwise the edits below
            // could be overwritten by that load.
            TestSupport.waitFor(() -> name.getText().toString().equals(str(shop, "name")));
            assertEquals("13800000000", text(a, R.id.edit_phone));
            name.setText("新店名");
            ((EditText) a.findViewById(R.id.edit_name)).setText("赵六");
            ((EditText) a.findViewById(R.id.edit_shop_details)).setText("名片当天取");

            click(a.findViewById(R.id.lay_business_hours));
            Dialog hours = ShadowDialog.getLatestDialog();
            // The hours picker has three wheels. Turning them 9, 30 and 18 rows from the top gives
            // 09:30~18:00, which the hours row must then show.
            turn(hours.findViewById(R.id.options1), 9);
            turn(hours.findViewById(R.id.options2), 30);
            turn(hours.findViewById(R.id.options3), 18);
            click(hours.findViewById(R.id.tv_finish));
            assertEquals("09:30~18:00", text(a, R.id.txt_business_hours));

            click(a.findViewById(R.id.im_logo));
            pickPhoto(a);

            System.setProperty("ggdr.location", PLACE);
            click(a.findViewById(R.id.lay_address));
            // The address row opens the map for a result. The test starts that screen, waits for
            // the located row, confirms, and hands the map's result code and intent back to the
            // profile screen.
            ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
            Activity map = start(pick.intent);
            ListView list = map.findViewById(R.id.mListView2);
            TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
            click(map.findViewById(R.id.success_tv));
            shadowOf(a).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
            assertEquals("广东省深圳市南山区科技园", text(a, R.id.txt_address));

            click(a.findViewById(R.id.title_bar_right_tv));
            TestSupport.waitFor(a::isFinishing);
            assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
            // The stored province is 广东, although the map returned 广东省. The assert pins the exact
            // form the save produces for each field, including latitude and longitude taken from
            // the map.
            assertEquals("新店名|赵六|名片当天取|09:30~18:00|广东省深圳市南山区科技园|广东|深圳市|22.5431|114.0579",
                    String.join("|", str(shop, "name"), str(shop, "contract_name"), str(shop, "shop_detail"), str(shop, "business_time"),
                            str(shop, "address"), str(shop, "province"), str(shop, "city"), str(shop, "latitude"), str(shop, "longitude")));
            // The logo was uploaded: its stored URL must start with the server's files/ path and
            // end in .jpg, even though a .png was picked. The shop's img field must be left as it
            // was.
            assertTrue(str(shop, "logo"), str(shop, "logo").startsWith(TestSupport.server() + "files/") && str(shop, "logo").endsWith(".jpg"));
            assertEquals(before.get("img"), shop.get("img"));
        } finally {
            for (String k : before.keySet()) shop.add(k, before.get(k));
        }
    }

    @Test
    public void shopProfileSaveNeedsNameAndContact() {
        ShopManageActivity a = start(new Intent(app, ShopManageActivity.class));
        EditText name = a.findViewById(R.id.edit_shop_name);
        // Waits only until the name has loaded something, then records the stored name, so the end
        // of the test can show that neither refused save changed it.
        TestSupport.waitFor(() -> name.length() > 0);
        String kept = str(store.find("shops", "id", "1"), "name");
        name.setText("");
        click(a.findViewById(R.id.title_bar_right_tv));
        assertEquals("请输入店铺名称", ShadowToast.getTextOfLatestToast());
        name.setText("改名");
        ((EditText) a.findViewById(R.id.edit_name)).setText("");
        click(a.findViewById(R.id.title_bar_right_tv));
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        // The stored name still equals the one read before, so neither refused save reached the
        // store.
        assertEquals(kept, str(store.find("shops", "id", "1"), "name"));
    }

    // ------------------------------------------------------------------ goods with specs and parameters

    @Test
    public void goodsAreAddedWithTwoGroupSpecsAndParameters() throws Exception {
        // nanoTime keeps the title unique, so that store.find by title reaches this test's row and
        // no earlier one.
        String title = "新品名片" + System.nanoTime();
        Activity list = start(new Intent(app, GoodsListActivity.class));
        click(list.findViewById(R.id.title_bar_right_img));
        // The list's add button starts AddGoodsActivity. list is kept so that the end of the test
        // can check that the new goods show up in it.
        AddGoodsActivity a = start(next(list));
        ((EditText) a.findViewById(R.id.edit_title)).setText(title);

        click(a.findViewById(R.id.lay_goods_class));
        Dialog classes = ShadowDialog.getLatestDialog();
        ListView one = classes.findViewById(R.id.lvs_pw_class_one), two = classes.findViewById(R.id.lvs_pw_class_two),
                three = classes.findViewById(R.id.lvs_pw_class_three);
        // The first-level class list holds two entries once loaded. Positions 0, 0 and 1 at the
        // three levels select the class that txt_goods_class and the stored cate_id show.
        TestSupport.waitFor(() -> one.getAdapter().getCount() == 2);
        one.performItemClick(null, 0, 0);               // 印刷制品
        two.performItemClick(null, 0, 0);               // 名片
        three.performItemClick(null, 1, 1);             // 高档名片 (id 8)
        click(classes.findViewById(R.id.txt_affirm));
        assertEquals("高档名片", text(a, R.id.txt_goods_class));

        // Opening specs before choosing a model gives 请选择商品模型. Submitting with a model but no spec
        // gives 请选择商品规格.
        click(a.findViewById(R.id.lay_goods_spec));
        assertEquals("请选择商品模型", ShadowToast.getTextOfLatestToast());
        chooseOption(a, R.id.lay_goods_model, R.id.txt_goods_model, 1);       // the shop's models, newest first: 展架, 名片
        assertEquals("名片", text(a, R.id.txt_goods_model));
        click(a.findViewById(R.id.title_bar_right_tv));
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.lay_goods_spec));
        ShadowActivity.IntentForResult specPick = shadowOf(a).getNextStartedActivityForResult();
        Activity spec = start(specPick.intent);
        RecyclerView groups = spec.findViewById(R.id.recyclerView), skus = spec.findViewById(R.id.sub_recyclerView);
        // Waits for both property groups and for the second group's row to be laid out, because
        // value() reads cells nested inside that row.
        TestSupport.waitFor(() -> groups.getAdapter().getItemCount() == 2 && groups.findViewHolderForAdapterPosition(1) != null);
        click(value(groups, 0, 1));                     // 数量 5盒
        // Sku rows are combinations of one chosen value per group. With only the first group
        // chosen there are none; one value times two values gives the two rows asserted next.
        assertEquals(0, skus.getAdapter().getItemCount());
        click(value(groups, 1, 0));                     // 工艺 覆膜
        click(value(groups, 1, 1));                     // 工艺 烫金
        assertEquals(2, skus.getAdapter().getItemCount());
        assertEquals("5盒：烫金", text(item(skus, 1), R.id.txt_name));
        // Price 0.01 is refused with 商品价格必须大于0.01, and an empty inventory with 请输入库存件数. Only after
        // that are 230 and 5 accepted.
        sku(skus, 0, "150", "40");
        sku(skus, 1, "0.01", "10");
        click(spec.findViewById(R.id.title_bar_right_tv));
        assertEquals("商品价格必须大于0.01", ShadowToast.getTextOfLatestToast());
        sku(skus, 1, "230", "");
        click(spec.findViewById(R.id.title_bar_right_tv));
        assertEquals("请输入库存件数", ShadowToast.getTextOfLatestToast());
        sku(skus, 1, "230", "5");
        click(spec.findViewById(R.id.title_bar_right_tv));
        // Hands the spec picker's result back to the add screen, after which the spec row reads
        // 已选择.
        shadowOf(a).receiveResult(specPick.intent, shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());
        assertEquals("已选择", text(a, R.id.txt_goods_spec));
        click(a.findViewById(R.id.title_bar_right_tv));
        assertEquals("请选择产品参数", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.lay_product_parameter));
        ShadowActivity.IntentForResult paramPick = shadowOf(a).getNextStartedActivityForResult();
        Activity param = start(paramPick.intent);
        // Confirming with no parameter rows, then with a name but no value, gives the two prompts
        // checked here. Only the full row is returned.
        click(param.findViewById(R.id.title_bar_right_tv));
        assertEquals("请输入参数", ShadowToast.getTextOfLatestToast());
        click(param.findViewById(R.id.txt_add));
        RecyclerView rows = param.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View p = rows.findViewHolderForAdapterPosition(0).itemView;
        ((EditText) p.findViewById(R.id.edit_parameter)).setText("材质");
        click(param.findViewById(R.id.title_bar_right_tv));
        assertEquals("请输入参数值", ShadowToast.getTextOfLatestToast());
        ((EditText) p.findViewById(R.id.edit_parameter_value)).setText("珠光纸");
        click(param.findViewById(R.id.title_bar_right_tv));
        shadowOf(a).receiveResult(paramPick.intent, shadowOf(param).getResultCode(), shadowOf(param).getResultIntent());
        assertEquals("已选择", text(a, R.id.txt_product_parameter));

        ((EditText) a.findViewById(R.id.edit_details)).setText("双面印刷");
        click(a.findViewById(R.id.title_bar_right_tv));
        assertEquals("请添加商品图片", ShadowToast.getTextOfLatestToast());
        // Item 0 of each image grid opens the system picker. After one picture has been added, the
        // banner grid holds 2 items.
        AdapterView<?> banners = a.findViewById(R.id.store_setting_banner_img_gvs), details = a.findViewById(R.id.store_setting_img_details_gvs);
        banners.performItemClick(null, 0, 0);
        pickPhoto(a);
        details.performItemClick(null, 0, 0);
        pickPhoto(a);
        assertEquals(2, banners.getAdapter().getCount());
        click(a.findViewById(R.id.title_bar_right_tv));
        TestSupport.waitFor(a::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        JsonObject g = store.find("goods", "title", title);
        made.add(new String[]{"goods", str(g, "id")});
        // Checks the stored category id and name, model 1, and 0 for both is_show and
        // customization.
        assertEquals("8|高档名片|1|0|0", String.join("|", str(g, "cate_id"), str(g, "class_name"), str(g, "model_id"),
                str(g, "is_show"), str(g, "customization")));
        assertEquals("[{\"name\":\"材质\",\"value\":\"珠光纸\"}]", g.get("params").toString());
        // Each sku is stored with its style ids and a price with two decimals: 150 becomes 150.00,
        // so the two rows read 102:103=150.00/40 and 102:104=230.00/5.
        assertEquals("102:103=150.00/40 102:104=230.00/5", skus(g));
        assertTrue(str(g, "poster").endsWith(".jpg") && g.getAsJsonArray("intro_img").get(0).getAsString().endsWith(".jpg"));
        RecyclerView shown = list.findViewById(R.id.mRefreshView);
        // The list refreshes after the add, and the new goods must appear as its first row.
        TestSupport.waitFor(() -> shown.getAdapter().getItemCount() > 0 && shown.findViewHolderForAdapterPosition(0) != null
                && title.equals(text(shown.findViewHolderForAdapterPosition(0).itemView, R.id.txt_name)));
    }

    @Test
    public void goodsSubmitNeedsTitleThenCategory() {
        AddGoodsActivity a = start(new Intent(app, AddGoodsActivity.class).putExtra(AddGoodsActivity.TYPE, "1").putExtra(AddGoodsActivity.ID, ""));
        click(a.findViewById(R.id.title_bar_right_tv));
        assertEquals("请输入商品标题", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.edit_title)).setText("无分类");
        click(a.findViewById(R.id.title_bar_right_tv));
        assertEquals("请选择商品分类", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
    }

    @Test
    public void editedGoodsKeepTheirSpecsAndStock() {
        // Builds a goods row from goods 1, with model 2, one spec group holding a single value and
        // one sku, so that this edit works on a row of its own.
        JsonObject g = Store.copy(store.find("goods", "id", "1"));
        g.remove("id");
        String title = "改前" + System.nanoTime();
        g.addProperty("title", title);
        g.addProperty("model_id", "2");
        // Gson's JsonParser.parse reads leniently, so the single-quoted strings and unquoted keys
        // used here are accepted.
        g.add("specs", new JsonParser().parse("[{name:'尺寸',values:[{id:'105',name:'60x160'}]}]"));
        g.add("skus", new JsonParser().parse("[{id:'" + store.nextId() + "',style1:'105',price:'88.00',inventory:'30'}]"));
        String id = str(store.add("goods", g), "id");
        made.add(new String[]{"goods", id});
        Activity list = start(new Intent(app, GoodsListActivity.class));
        ((EditText) list.findViewById(R.id.edit_search)).setText(title);
        click(list.findViewById(R.id.txt_search));
        RecyclerView rv = list.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_edit));
        AddGoodsActivity a = start(next(list));
        TestSupport.waitFor(() -> text(a, R.id.edit_title).equals(title));
        assertEquals("高档名片|展架|已选择|已选择", String.join("|", text(a, R.id.txt_goods_class), text(a, R.id.txt_goods_model),
                text(a, R.id.txt_goods_spec), text(a, R.id.txt_product_parameter)));

        click(a.findViewById(R.id.lay_goods_spec));
        ShadowActivity.IntentForResult specPick = shadowOf(a).getNextStartedActivityForResult();
        Activity spec = start(specPick.intent);
        RecyclerView skus = spec.findViewById(R.id.sub_recyclerView);
        TestSupport.waitFor(() -> skus.getAdapter().getItemCount() == 1);
        // A single-group sku is shown as group name, full-width colon and value, followed by price
        // and stock: 尺寸：60x160=88.00/30.
        assertEquals("尺寸：60x160=88.00/30", shown(skus));
        ((EditText) item(skus, 0).findViewById(R.id.edit_price)).setText("99");
        click(spec.findViewById(R.id.title_bar_right_tv));
        shadowOf(a).receiveResult(specPick.intent, shadowOf(spec).getResultCode(), shadowOf(spec).getResultIntent());

        ((EditText) a.findViewById(R.id.edit_title)).setText(title + "改");
        // Toggling the shelves switch is expected to leave is_show at 0, as read after the save.
        a.findViewById(R.id.switch_shelves).performClick();
        click(a.findViewById(R.id.title_bar_right_tv));
        TestSupport.waitFor(a::isFinishing);
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        JsonObject kept = store.find("goods", "id", id);
        assertEquals(title + "改|0|2", String.join("|", str(kept, "title"), str(kept, "is_show"), str(kept, "model_id")));
        // Only the price changed: 99 is stored as 99.00, while the stock of 30, model 2, img and
        // params are kept.
        assertEquals("105=99.00/30", skus(kept));
        assertEquals(g.get("img").toString() + g.get("params"), kept.get("img").toString() + kept.get("params"));
    }

    @Test
    public void twoGroupSpecsAreRestoredWhenGoodsAreEdited() {
        JsonObject g = Store.copy(store.find("goods", "id", "1"));
        g.remove("id");
        String id = str(store.add("goods", g), "id");
        made.add(new String[]{"goods", id});
        AddGoodsActivity a = start(new Intent(app, AddGoodsActivity.class).putExtra(AddGoodsActivity.TYPE, "2").putExtra(AddGoodsActivity.ID, id));
        // Edit mode (TYPE 2) loads the goods by ID, and 已选择 shows that its specs have arrived.
        TestSupport.waitFor(() -> "已选择".equals(text(a, R.id.txt_goods_spec)));
        click(a.findViewById(R.id.lay_goods_spec));
        Activity spec = start(shadowOf(a).getNextStartedActivityForResult().intent);
        RecyclerView skus = spec.findViewById(R.id.sub_recyclerView);
        TestSupport.waitFor(() -> skus.getAdapter().getItemCount() == 4);
        // Goods 1 has two groups of two values each, so four skus are restored, ordered by the
        // first group's value and then by the second's.
        assertEquals("1盒：覆膜=39.00/100 1盒：烫金=59.00/50 5盒：覆膜=169.00/30 5盒：烫金=259.00/0", shown(skus));
        click(spec.findViewById(R.id.title_bar_right_tv));
        StringBuilder groups = new StringBuilder();
        for (AddProductParameterReqBean.ItemSkuBean k : shadowOf(spec).getResultIntent().<AddProductParameterReqBean.ItemSkuBean>getParcelableArrayListExtra(AddGoodsActivity.SPEC)) {
            groups.append(k.getStyle_group()).append(" ");
        }
        // Each returned sku carries its style group as first-group id:second-group id, in the same
        // order as the rows above.
        assertEquals("101:103 101:104 102:103 102:104 ", groups.toString());
    }

    // ------------------------------------------------------------------ goods specs

    @Test
    public void specIsAddedEditedAndDeleted() {
        String name = "颜色" + System.nanoTime();
        Activity menu = start(new Intent(app, GoodsManageActivity.class));
        click(menu.findViewById(R.id.lay_goods_spec));
        Activity specs = start(next(menu));
        RecyclerView rv = specs.findViewById(R.id.mRefreshView);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() > 0);

        click(specs.findViewById(R.id.title_bar_right_img));
        Activity add = start(next(specs));
        ((EditText) add.findViewById(R.id.edit_goods_name)).setText(name);
        click(add.findViewById(R.id.title_bar_right_tv));
        assertEquals("请选择所属商品模型", ShadowToast.getTextOfLatestToast());
        // Picks the model at wheel row 0; the stored model_id 2 checked below confirms which model
        // that is.
        chooseOption(add, R.id.txt_goods_model, R.id.txt_goods_model, 0);      // 展架 (newest first)
        click(add.findViewById(R.id.title_bar_right_tv));
        assertEquals("请添加商品规格类型", ShadowToast.getTextOfLatestToast());
        RecyclerView values = add.findViewById(R.id.recyclerView);
        // Two empty value rows are added so that 请填写规格项 fires before any of them is filled.
        click(add.findViewById(R.id.txt_add));
        click(add.findViewById(R.id.txt_add));
        click(add.findViewById(R.id.title_bar_right_tv));
        assertEquals("请填写规格项", ShadowToast.getTextOfLatestToast());
        ((EditText) item(values, 0).findViewById(R.id.edit_spec_content)).setText("红");
        ((EditText) item(values, 1).findViewById(R.id.edit_spec_content)).setText("蓝");
        click(add.findViewById(R.id.title_bar_right_tv));
        TestSupport.waitFor(add::isFinishing);
        JsonObject p = store.find("properties", "name", name);
        made.add(new String[]{"properties", str(p, "id")});
        assertEquals("2|红 蓝", str(p, "model_id") + "|" + names(p));
        // The spec list shows each spec as its model name, a dash, and the spec name.
        View row = row(rv, name);
        assertEquals("展架-" + name, text(row, R.id.txt_name));

        click(row.findViewById(R.id.im_edit));
        Activity edit = start(next(specs));
        EditText editName = edit.findViewById(R.id.edit_goods_name);
        TestSupport.waitFor(() -> editName.getText().toString().equals(name));
        assertEquals("展架", text(edit, R.id.txt_goods_model));
        RecyclerView editValues = edit.findViewById(R.id.recyclerView);
        // Removing the first value moves 蓝 to row 0; the newly added row at 1 then gets 绿, which
        // gives 蓝 绿.
        click(item(editValues, 0).findViewById(R.id.im_close));
        click(edit.findViewById(R.id.txt_add));
        ((EditText) item(editValues, 1).findViewById(R.id.edit_spec_content)).setText("绿");
        editName.setText(name + "改");
        click(edit.findViewById(R.id.title_bar_right_tv));
        TestSupport.waitFor(edit::isFinishing);
        // p is read again after the edit and is expected to show the new name and the new values.
        assertEquals(name + "改|蓝 绿", str(p, "name") + "|" + names(p));
        TestSupport.waitFor(() -> ("展架-" + name + "改").equals(text(row(rv, name + "改"), R.id.txt_name)));

        click(row(rv, name + "改").findViewById(R.id.im_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm));
        // Counts as deleted only once the row is gone from the store and the list's data no longer
        // holds the name.
        TestSupport.waitFor(() -> store.find("properties", "id", str(p, "id")) == null && position(rv, name + "改") < 0);
    }

    // ------------------------------------------------------------------ helpers

    private static String names(JsonObject property) {
        StringBuilder b = new StringBuilder();
        // Joins the names of the property's son values with single spaces, for example 红 蓝.
        for (JsonElement e : property.getAsJsonArray("son")) b.append(b.length() > 0 ? " " : "").append(str(e.getAsJsonObject(), "name"));
        return b.toString();
    }

    /** The position of the spec with this name in the spec list, or -1. */
    private static int position(RecyclerView rv, String name) {
        // Searches the adapter's data rather than the laid-out rows, so a spec is found even when
        // it is scrolled out of view.
        List<?> all = ((CommonAdapter<?>) rv.getAdapter()).getAllData();
        for (int i = 0; i < all.size(); i++) if (name.equals(((GoodsSpecBean.ListBean) all.get(i)).getName())) return i;
        return -1;
    }

    private static View row(RecyclerView rv, String name) {
        // Waits for the name to appear first, because the list reloads after a save and the new
        // data comes in later.
        TestSupport.waitFor(() -> position(rv, name) >= 0);
        return item(rv, position(rv, name));
    }

    /** The kept skus as "style ids=price/inventory". */
    private static String skus(JsonObject g) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : g.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            // style2 is appended with a colon only when it is non-empty. A one-group sku therefore
            // reads 105=99.00/30, and a two-group one reads 102:103=150.00/40.
            b.append(b.length() > 0 ? " " : "").append(str(k, "style1")).append(str(k, "style2").isEmpty() ? "" : ":" + str(k, "style2"))
                    .append("=").append(str(k, "price")).append("/").append(str(k, "inventory"));
        }
        return b.toString();
    }

    /** The spec picker's sku rows as "name=price/inventory". */
    private static String shown(RecyclerView skus) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < skus.getAdapter().getItemCount(); i++) {
            View row = item(skus, i);
            b.append(i > 0 ? " " : "").append(text(row, R.id.txt_name)).append("=").append(text(row, R.id.edit_price)).append("/").append(text(row, R.id.edit_inventory));
        }
        return b.toString();
    }

    /** The shown row at this position, scrolled to. */
    private static View item(RecyclerView rv, int pos) {
        // Scrolling does not bind the holder at once, so the helper waits until the holder exists
        // before returning its view.
        rv.scrollToPosition(pos);
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The value cell of a property group on the spec picker. */
    private static View value(RecyclerView groups, int group, int value) {
        // Each group row holds its own nested RecyclerView of values. The returned name view must
        // take the click, since click() asserts that performClick found a listener.
        RecyclerView values = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.recyclerView);
        TestSupport.waitFor(() -> values.findViewHolderForAdapterPosition(value) != null);
        return values.findViewHolderForAdapterPosition(value).itemView.findViewById(R.id.txt_name);
    }

    private static void sku(RecyclerView skus, int pos, String price, String inventory) {
        View row = item(skus, pos);
        ((EditText) row.findViewById(R.id.edit_price)).setText(price);
        ((EditText) row.findViewById(R.id.edit_inventory)).setText(inventory);
    }

    /** Opens an options picker by its row and confirms the item this many rows down, until the choice is shown (the list comes from the network). */
    private static void chooseOption(Activity a, int opener, int shown, int rows) {
        // Repeats open, turn and confirm until the chosen text shows, because early attempts may
        // open the picker before its list has loaded.
        TestSupport.waitFor(() -> {
            click(a.findViewById(opener));
            View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
            // Uses the first WheelView in the dialog's content and the first TextView there
            // reading 确定.
            turn(find(content, WheelView.class, null), rows);
            click(find(content, TextView.class, "确定"));
            return ((TextView) a.findViewById(shown)).length() > 0;
        });
    }

    /** The first view of this type (and text) in the tree. */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // Depth-first: the view itself is tested before its children, the first match in child
        // order is returned, and null comes back when nothing matches.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type, text);
                if (t != null) return t;
            }
        }
        return null;
    }


    /** Answers the system picker that the activity just opened with a small picture file. */
    private static void pickPhoto(Activity a) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // nanoTime in the file name keeps repeated picks within one test from overwriting each
        // other.
        File photo = new File(a.getCacheDir(), "p" + System.nanoTime() + ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 7, 7});
        // Answers the picker with RESULT_OK and a file Uri, which the activity then receives as
        // the picked picture.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** Drags the wheel up until the item rows below its first one is in the middle (the listener hears it on release). */
    private static void turn(WheelView w, int rows) {
        // All events share one time stamp. Each move raises the finger one pixel, and the loop
        // stops once the current item equals rows, or after 100000 moves so that a wheel shorter
        // than rows cannot hang the test.
        long t = SystemClock.uptimeMillis();
        float y = 0;
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        for (int i = 0; w.getCurrentItem() != rows && i < 100000; i++) {
            y -= 1;
            w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, y, 0));
        // Fails when the cap was reached without the wheel landing on the wanted row.
        assertEquals(rows, w.getCurrentItem());
    }

    /** A click a second after the last one (the app's click guards drop quicker ones). */
    private static void click(View v) {
        // performClick returns false when the view has no click listener, so the assert catches
        // clicks on the wrong view. The idle that follows runs the work the click posted to the
        // main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }


    private static String text(Activity a, int id) {
        // Searches from the window's decor view, the root of the activity's view tree.
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
