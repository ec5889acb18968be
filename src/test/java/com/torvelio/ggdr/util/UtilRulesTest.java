/*
 * Checks the app's util helpers by driving real screens under Robolectric against the data the
 * server answers from. The helpers covered are the login state kept by SPConfig, money input
 * filtering, the pay-password keypad, the guard against a quick second tap, and the logout when
 * the server no longer knows the saved token. Each test opens screens through start, which records
 * their controllers so tearDown can run every one down its lifecycle. The login helpers call the
 * same ApiService the app uses and save the token and user data the way the screens do. restart
 * drops the in-memory preferences so later reads come from the file, and later moves the main
 * looper clock on by one second.
 */
package com.torvelio.ggdr.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.QueuedWork;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.api.ApiService;
import com.torvelio.ggdr.ui.business.activity.ExclusiveCustomizationActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.integralMall.activity.ExchangeRecordActivity;
import com.torvelio.ggdr.ui.integralMall.activity.ExchangeSuccessActivity;
import com.torvelio.ggdr.ui.integralMall.activity.MineIntegralActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.me.activity.PutForwardActivity;
import com.torvelio.ggdr.ui.me.bean.MeBean;
import com.torvelio.ggdr.widget.PayEditText;
import com.yang.base.base.BaseApp;
import com.yang.base.utils.system.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules of the shared helpers, through the screens that use them. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    /**
     * Controllers of every activity opened by start, in opening order, so tearDown can pause, stop
     * and destroy each one.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Store store;

    @Before
    public void setUp() {
        TestSupport.server();
        // Tests add accounts to this store and read shop balances back from it to check what the
        // screens did on the server side.
        store = TestSupport.store();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume to visible, so findViewById
        // works on the returned activity right away.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    /** A new account on the stand-in; its mobile (password 123456). */
    private String newAccount() {
        // The number comes from the current user count, so each call gives a new mobile: with 5
        // users, 10000000 + 5 makes "13610000005", which stays 11 digits while the count is under
        // 90000000.
        String mobile = "136" + (10000000 + store.list("users").size());
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("password", "123456");
        // substring(7) of the 11-digit mobile is its last four digits, "0005" in the example
        // above; loginAndUserDataSurviveARestartUntilLogout expects this exact nickname back.
        u.addProperty("nickname", "测试" + mobile.substring(7));
        // The empty shop_id goes with that test's check that meIsPerson holds and meIsMerchant
        // does not.
        u.addProperty("shop_id", "");
        store.add("users", u);
        return mobile;
    }

    /** The token of a password login, as LoginPwdFragment sends it. */
    private static String token(String mobile) {
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        map.put("type", "1");
        // blockingFirst waits for the first emission of the call, so the token is returned
        // synchronously; a failed call throws here instead.
        return Api.getInstance().mApiService.login(map).blockingFirst().getData().getToken();
    }

    /** Logs in and keeps the token as the login screens do and the user data as MeFragment does; the token. */
    private static String login(String mobile) {
        ApiService api = Api.getInstance().mApiService;
        String key = token(mobile);
        // The token is stored under "user_key" before user_index is called, and the same key is
        // passed to user_index so the stored user data belongs to the account just logged in.
        SPUtil.put(BaseApp.getAppContext(), "user_key", key);
        Map<String, Object> k = new HashMap<>();
        k.put("key", key);
        SPConfig.updateUserData(api.user_index(k).blockingFirst().getData());
        return key;
    }

    /** What a new process sees: pending writes finished, the preferences read again from their file. */
    private static void restart() throws Exception {
        // Blocks until SharedPreferences writes queued by apply() reach the file; otherwise the
        // fresh read below could miss them.
        QueuedWork.waitToFinish();
        // ContextImpl keeps a static cache of SharedPreferences objects; setting it to null
        // through reflection makes the next getSharedPreferences read the file again, as a new
        // process would.
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        cache.setAccessible(true);
        cache.set(null, null);
    }

    private static void later() {
        // Moves the main looper clock on by one second and runs what was posted for that time,
        // which is enough for the tap guard tested below to let the next tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void loginAndUserDataSurviveARestartUntilLogout() throws Exception {
        String mobile = newAccount();
        String key = login(mobile);
        // Reads after the restart come from the preferences file, so this proves login, key and
        // user data were written, not just held in memory.
        restart();
        assertTrue(SPConfig.isLogin());
        assertEquals(key, SPConfig.isKey());
        MeBean me = SPConfig.getUserData();
        assertEquals("测试" + mobile.substring(7), me.getUser_info().getNickname());
        assertTrue(SPConfig.meIsPerson(me));
        assertFalse(SPConfig.meIsMerchant(me));

        // Clearing the key also drops the user data: after another restart isKey reads as ""
        // rather than null, and getUserData is null.
        SPConfig.clearKey();
        restart();
        assertFalse(SPConfig.isLogin());
        assertEquals("", SPConfig.isKey());
        assertNull(SPConfig.getUserData());
    }

    /** Types as a keyboard does: one character at a time at the cursor. */
    private static void type(EditText field, String keys) {
        // Inserting at getSelectionStart one character at a time makes any input filter on the
        // field judge each keystroke separately; setText would hand it the whole text at once.
        for (char c : keys.toCharArray()) field.getText().insert(field.getSelectionStart(), String.valueOf(c));
    }

    @Test
    public void moneyFieldsTakeAPlainAmountWithTwoDecimalsAtMost() {
        // as CommodityDetailsActivity opens the made-to-measure screen the first time
        Intent ask = new Intent().putExtra("units", "平方米");
        ExclusiveCustomizationActivity size = start(ExclusiveCustomizationActivity.class, ask);
        EditText length = size.findViewById(R.id.et_ec_length);
        // The filter puts a zero before a leading dot; after a lone leading "0" it refuses more
        // digits, so "007" stays "0"; it cuts a third decimal, so ".759" on "0" gives "0.75" and
        // "12.345" gives "12.34".
        type(length, ".5");
        assertEquals("0.5", length.getText().toString());
        length.setText("");
        type(length, "007");
        assertEquals("0", length.getText().toString());
        type(length, ".759");
        assertEquals("0.75", length.getText().toString());
        length.setText("");
        type(length, "12.345");
        assertEquals("12.34", length.getText().toString());
        // With the cursor after the "1", the dot is refused because the text already holds one.
        length.setSelection(1);
        type(length, ".");
        assertEquals("12.34", length.getText().toString());

        // With a width typed too, the button's result intent carries the length exactly as the
        // field shows it.
        type((EditText) size.findViewById(R.id.et_ex_width), "3");
        size.findViewById(R.id.btn_ec).performClick();
        assertEquals("12.34", shadowOf(size).getResultIntent().getStringExtra("length"));
    }

    /**
     * Counts the keypad display cells showing the filled mark, that is the digits entered so far;
     * every child of the PayEditText is taken to be a TextView.
     */
    private static int filled(PayEditText field) {
        int n = 0;
        for (int i = 0; i < field.getChildCount(); i++) {
            if ("●".contentEquals(((TextView) field.getChildAt(i)).getText())) n++;
        }
        return n;
    }

    /** Taps the key at this position of the dialog's keypad (three keys a row). */
    private static void key(ViewGroup keyboard, int position) {
        ((ViewGroup) keyboard.getChildAt(position / 3)).getChildAt(position % 3).performClick();
    }

    @Test
    public void thePayPasswordKeypadTypesSixDigitsAndDeletes() {
        login("13800000000");
        // Shop "1" is the shop whose balance this withdrawal reduces, as the last assertion shows;
        // the whole balance, formatted by Store.money, is passed as the MONEY extra.
        JsonObject shop = store.find("shops", "id", "1");
        double before = Store.num(shop, "balance");
        PutForwardActivity a = start(PutForwardActivity.class, new Intent().putExtra(PutForwardActivity.MONEY, Store.money(before)));
        // Waits until both the withdrawal rules and the bank name have loaded before tapping
        // withdraw.
        TestSupport.waitFor(() -> ((TextView) a.findViewById(R.id.withdrawal_rules)).getText().toString().contains("100元")
                && !((TextView) a.findViewById(R.id.tv_pf_bank_name)).getText().toString().isEmpty());
        ((EditText) a.findViewById(R.id.et_pf_money)).setText("100");
        a.findViewById(R.id.btn_put_forward).performClick();

        Dialog d = ShadowDialog.getLatestDialog();
        PayEditText field = d.findViewById(R.id.PayEditText_pay);
        ViewGroup keyboard = d.findViewById(R.id.KeyboardView_pay);
        // Back on an empty field does nothing: after this and the digits 1 and 9, exactly two
        // cells are filled.
        key(keyboard, 11); // back on an empty field
        key(keyboard, 0);  // 1
        key(keyboard, 8);  // 9
        assertEquals(2, filled(field));
        key(keyboard, 11);
        assertEquals(1, filled(field));
        key(keyboard, 9);  // the blank key
        assertEquals(1, filled(field));
        // Positions 1 to 5 type 2 to 6, so the field holds 123456; the sixth digit closes the
        // dialog and sends the withdrawal without any further tap.
        for (int p = 1; p <= 5; p++) key(keyboard, p); // 2 3 4 5 6: the password is 123456
        assertFalse(d.isShowing());
        TestSupport.waitFor(() -> "申请提现成功，等待平台审核".equals(ShadowToast.getTextOfLatestToast()));
        // The balance in the store drops by exactly 100; the 1e-6 tolerance only absorbs double
        // rounding.
        assertEquals(before - 100, Store.num(shop, "balance"), 1e-6);
    }

    @Test
    public void aQuickSecondTapIsDropped() {
        ExchangeSuccessActivity done = start(ExchangeSuccessActivity.class, new Intent());
        done.findViewById(R.id.txt_select).performClick();
        done.findViewById(R.id.txt_select).performClick();
        // getNextStartedActivity takes the started intent off the queue, so the null that follows
        // shows the second tap started nothing.
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(done).getNextStartedActivity());
        later();
        // After one second on the looper clock a tap opens the record screen again, so the guard
        // window is at most one second.
        done.findViewById(R.id.txt_select).performClick();
        assertEquals(ExchangeRecordActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoginElsewhereLogsThisDeviceOutAndOpensLoginOverMain() {
        String mobile = newAccount();
        login(mobile);
        // A second login gives a new token and the saved one stops being accepted, so the screen's
        // first request gets the other-device reply.
        token(mobile); // another device: the server gives a new token, ours is no longer known
        MineIntegralActivity points = start(MineIntegralActivity.class, new Intent());
        // Waits for the key to be cleared; after that, login state and user data are gone as well.
        TestSupport.waitFor(() -> SPConfig.isKey().isEmpty());
        assertFalse(SPConfig.isLogin());
        assertNull(SPConfig.getUserData());
        assertEquals("您的账号在另外一台设备登录，若不是您本人操作请及时修改密码", ShadowToast.getTextOfLatestToast());
        // Started activities come off the queue in order: LoginActivity is started first, then
        // MainActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(points).getNextStartedActivity().getComponent().getClassName());
    }
}
