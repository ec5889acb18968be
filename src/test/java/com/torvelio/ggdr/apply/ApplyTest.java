/*
 * Walks a buyer through the merchant application against the shared shop server, then checks what
 * the server stored and what the Me tab shows. Each test makes a new buyer in the Store from the
 * seeded user with mobile 13900000000, gives it a fresh id, mobile and token, and saves that token
 * as the app's login key. apply() opens the Me tab's cooperation tile and checks each validation
 * toast in the order the form raises them. It then picks a three-level address, accepts the
 * agreement, attaches three pictures through the photo dialog and submits both steps. Activities
 * are opened through open() so tearDown can close each of them.
 */
package com.torvelio.ggdr.apply;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.me.activity.AuditActivity;
import com.torvelio.ggdr.ui.me.activity.AuditFailActivity;
import com.torvelio.ggdr.ui.me.activity.BusinessCooperationActivity;
import com.torvelio.ggdr.ui.me.activity.BusinessCooperationActivity1;
import com.torvelio.ggdr.ui.me.bean.BusinessCooperationBean;
import com.yang.base.utils.system.SPUtil;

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

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.Store.str;

/** Becoming a merchant: the two-step application, the review and its outcome on the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {

    /**
     * Every controller built by open(), kept so tearDown can close it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Store store;

    @Before
    public void setUp() {
        TestSupport.server();
        store = TestSupport.store();
        SPUtil.put(RuntimeEnvironment.getApplication(), "latitude", "30.2741"); // as the app's location step leaves them
        SPUtil.put(RuntimeEnvironment.getApplication(), "longitude", "120.1551");
        // Camera and storage are granted before any activity starts, so step two's photo dialog
        // can be used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Pause, stop, destroy: the order in which a resumed activity is torn down.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    @Test
    public void takenShopNameIsRefusedWithReasonAndReapplicationIsPrefilled() throws Exception {
        JsonObject u = buyer();
        MainActivity main = meTab();
        // A factory application under a name the server refuses; the stored application then
        // carries status "2".
        BusinessCooperationActivity form = apply(main, "达人旗舰店", true);
        assertEquals("2", str(store.find("shop_applies", "user_id", str(u, "id")), "status"));

        // The tile leads elsewhere until the Me tab has refetched the refused status, so it is
        // tapped repeatedly.
        AuditFailActivity fail = open(AuditFailActivity.class, tileLeadsTo(main, AuditFailActivity.class));
        assertEquals("店铺名称已被使用，请更换后重新提交", text(fail, R.id.tv_audit_content));
        click(fail.findViewById(R.id.btn_as));
        // The retry form must carry the refused shop name and the address forward, and the first
        // form must be finishing by now.
        BusinessCooperationActivity again = follow(fail, BusinessCooperationActivity.class);
        assertEquals("达人旗舰店", text(again, R.id.business_tv_2));
        assertTrue(text(again, R.id.business_tv_5).startsWith("浙江省"));
        assertTrue(form.isFinishing());
        // The next step shows the three pictures of the refused application again.
        ((CheckBox) again.findViewById(R.id.act_register_checkbox)).setChecked(true);
        click(again.findViewById(R.id.tv_business_submit));
        BusinessCooperationActivity1 step2 = follow(again, BusinessCooperationActivity1.class);
        // the factory type the refused application chose goes on with it
        assertEquals("2", ((BusinessCooperationBean) step2.getIntent().getParcelableExtra(BusinessCooperationActivity1.BEAN)).getType());
        for (int id : new int[]{R.id.act_apply_merchant_sfzzm, R.id.act_apply_merchant_sfzfm, R.id.act_apply_merchant_yyzz}) {
            // Each of the three picture views must receive a drawable taken from the refused
            // application.
            TestSupport.waitFor(() -> ((ImageView) step2.findViewById(id)).getDrawable() != null);
        }
    }

    @Test
    public void freeShopNamePassesAndMeTabTurnsToMerchantGrid() throws Exception {
        JsonObject u = buyer();
        MainActivity main = meTab();
        apply(main, "申请新店" + str(u, "id"), false);
        // The buyer's row now records application status "1".
        assertEquals("1", str(u, "shop_apply_status"));
        // The Me tab's entrance grid drops from the buyer's 11 tiles to 10 once the user is a
        // merchant.
        TestSupport.waitFor(() -> count(main, R.id.rv_me_function_entrance) == 10);
        assertEquals("浙江省", str(store.find("shops", "name", "申请新店" + str(u, "id")), "province"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_me_business_recycler).getVisibility());
    }

    /** Fills both steps from the Me tab's 商家合作 entrance, as a factory or an ordinary shop, and submits; returns step one. */
    private BusinessCooperationActivity apply(MainActivity main, String shopName, boolean factory) throws Exception {
        entrance(main).performClick();
        BusinessCooperationActivity a = follow(main, BusinessCooperationActivity.class);
        click(a.findViewById(R.id.tv_business_submit));
        // An empty form is refused first for its business category; each later toast checks the
        // next rule in order.
        assertEquals("经营类别不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.business_tv_1)).setText("食品");
        ((TextView) a.findViewById(R.id.business_tv_2)).setText(shopName);
        ((TextView) a.findViewById(R.id.business_tv_3)).setText("王五");
        ((TextView) a.findViewById(R.id.business_tv_4)).setText("1380000");
        ((TextView) a.findViewById(R.id.business_tv_6)).setText("文三路1号");
        if (factory) click(a.findViewById(R.id.business_factory));
        click(a.findViewById(R.id.tv_business_submit));
        // A seven-digit number fails the phone format check; an eleven-digit one replaces it
        // below.
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.business_tv_4)).setText("13812345678");

        click(a.findViewById(R.id.business_lin_5));
        Dialog d = ShadowDialog.getLatestDialog();
        ListView lv = d.findViewById(R.id.dialog_addre_list);
        // Three levels, e.g. province, city, district: each click on the first row replaces the
        // list with the next level.
        for (int level = 0; level < 3; level++) {
            TestSupport.waitFor(() -> lv.getAdapter().getCount() > 0);
            Object first = lv.getAdapter().getItem(0);
            lv.performItemClick(null, 0, 0);
            // After the last level the list is not expected to change, so only the first two
            // clicks wait for a new first item.
            if (level < 2) TestSupport.waitFor(() -> lv.getAdapter().getCount() > 0 && lv.getAdapter().getItem(0) != first);
        }
        click(d.findViewById(R.id.dialog_choose_address_btn));
        assertTrue(text(a, R.id.business_tv_5).startsWith("浙江省"));
        click(a.findViewById(R.id.tv_business_submit));
        assertEquals("请同意商家合作协议", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.act_register_agreement));
        // The agreement link starts a web screen, and the page it loads must contain the agreement
        // title.
        assertTrue(TestSupport.loadedPage(follow(a, PlatformBulletinDetailsActivity.class), R.id.details_webview).contains("商家合作协议"));
        ((CheckBox) a.findViewById(R.id.act_register_checkbox)).setChecked(true);
        click(a.findViewById(R.id.tv_business_submit));

        BusinessCooperationActivity1 b = follow(a, BusinessCooperationActivity1.class);
        click(b.findViewById(R.id.act_apply_merchant_submit));
        assertEquals("身份证正面未设置", ShadowToast.getTextOfLatestToast());
        // An 8×8 PNG in the cache directory is used as every picked picture.
        File photo = new File(b.getCacheDir(), "card.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo);
        for (int id : new int[]{R.id.act_apply_merchant_sfzzm, R.id.act_apply_merchant_sfzfm, R.id.act_apply_merchant_yyzz}) {
            click(b.findViewById(id));
            // zhao_xiangce opens a picker with startActivityForResult; that request is answered
            // with the file's URI.
            click(ShadowDialog.getLatestDialog().findViewById(R.id.zhao_xiangce));
            Intent pick = shadowOf(b).getNextStartedActivityForResult().intent;
            shadowOf(b).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        click(b.findViewById(R.id.act_apply_merchant_submit));
        follow(b, AuditActivity.class);
        assertEquals("申请成为商家成功", ShadowToast.getTextOfLatestToast());
        // After submitting, step two opens AuditActivity and finishes itself.
        assertTrue(b.isFinishing());
        return a;
    }

    private JsonObject buyer() {
        // The seeded user with mobile 13900000000 is the template for each new buyer.
        JsonObject u = Store.copy(store.find("users", "mobile", "13900000000"));
        String id = store.nextId();
        u.addProperty("id", id);
        // The mobile is 136 followed by the id padded to eight digits, e.g. id 57 gives
        // 13600000057, so each buyer's number differs; the id must be numeric.
        u.addProperty("mobile", "136" + String.format("%08d", Long.parseLong(id)));
        u.addProperty("key", store.newToken());
        store.add("users", u);
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", str(u, "key"));
        // Returns the row looked up by id after add.
        return store.find("users", "id", id);
    }

    private MainActivity meTab() {
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.act_main_bnb)).getChildAt(3).performClick();
        // A buyer's Me tab shows 11 entrance tiles; reaching that count means the user's status
        // has loaded.
        TestSupport.waitFor(() -> count(main, R.id.rv_me_function_entrance) == 11);
        return main;
    }

    /** The 商家合作 tile (index 10), a second after the last click (SafeClickListener). */
    private static View entrance(Activity main) {
        // Moves the clock 1001 ms ahead so the previous click is more than a second old when this
        // tile is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        RecyclerView rv = main.findViewById(R.id.rv_me_function_entrance);
        // The row at position 10 may not be laid out yet, so the looper runs until its holder
        // exists.
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(10) != null);
        return rv.findViewHolderForAdapterPosition(10).itemView;
    }

    /** Taps the 商家合作 tile until the Me tab's refetched status sends it to cls. */
    private static Intent tileLeadsTo(Activity main, Class<?> cls) {
        Intent[] got = new Intent[1];
        TestSupport.waitFor(() -> {
            entrance(main).performClick();
            got[0] = shadowOf(main).getNextStartedActivity();
            return got[0] != null && cls.getName().equals(got[0].getComponent().getClassName());
        });
        return got[0];
    }

    /** ButterKnife drops a click until the main looper has run after the last one. */
    private static void click(View v) {
        // Running the main looper first lets the click guard reopen, so this click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Waits for from to start cls (skipping other starts) and opens it. */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent[] got = new Intent[1];
        TestSupport.waitFor(() -> {
            // Drains every started intent and discards those for other classes until one names
            // cls.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    got[0] = i;
                    return true;
                }
            }
            return false;
        });
        return open(cls, got[0]);
    }

    private static int count(Activity a, int list) {
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as 0.
        return ad == null ? 0 : ad.getItemCount();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
