/*
 * Robolectric tests that drive the login, register, forgotten-password and bind-mobile screens by
 * typing into views and tapping them. They then check the results in several places: the key that
 * SPConfig keeps, the "Mobile" preference, the chat client's current user, the latest toast and
 * the records in the shared Store. setUp calls TestSupport.server() and then TestSupport.store()
 * before each test, and tearDown resets RxJavaPlugins so that the scheduler hook set by the SMS
 * test ends with that test. The helpers do the shared work: click spaces taps a second apart on
 * the main looper's clock, follow opens whichever activity the screen started last, and newUser
 * and freeMobile make accounts with random 136-prefixed numbers. keyOf looks up the key that the
 * Store holds for a mobile.
 */
package com.torvelio.ggdr.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.home.activity.PlatformBulletinDetailsActivity;
import com.torvelio.ggdr.ui.login.activity.BingMobileActivity;
import com.torvelio.ggdr.ui.login.activity.ForgetPwdActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.login.activity.RegisterActivity;
import com.torvelio.ggdr.util.SPConfig;
import com.torvelio.ggdr.widget.BottomNavBar;
import com.yang.base.utils.system.SPUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and account: password, SMS and WeChat/QQ login, register, forgotten password, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Taken from TestSupport in setUp. newUser adds users to it, and keyOf and the smsCode lookups
     * read the server-side values that the assertions compare against.
     */
    private Store store;

    @Before
    public void setUp() {
        // Called ahead of TestSupport.store() in every test, the same order MallTest's login
        // helper uses.
        TestSupport.server();
        store = TestSupport.store();
    }

    @After
    public void tearDown() {
        // smsLoginWithCountdown routes the computation scheduler to a TestScheduler, whose time
        // only moves when advanced by hand. Without this reset, later tests in the same JVM would
        // keep getting that frozen clock.
        RxJavaPlugins.reset();
    }

    @Test
    public void passwordLoginFromMeTabShowsUser() {
        // Opens main on the Me tab with no saved key, so it shows the logged-out state first.
        MainActivity main = openMeTab();
        // Runs the posted layout and data work so the label visibility below reflects the settled
        // screen.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_no_login).getVisibility());
        click(main, R.id.ll_mine_personal);
        // While logged out, tapping the personal area starts LoginActivity. follow checks the
        // target class and builds that screen.
        LoginActivity login = follow(main, LoginActivity.class);

        type(login, R.id.frg_login_pwd_edt_mobile, "13900000000");
        type(login, R.id.frg_login_pwd_edt_pwd, "123456");
        click(login, R.id.frg_login_pwd_submit);
        // A finishing login screen is the signal that the whole password-login chain has
        // completed.
        TestSupport.waitFor(login::isFinishing);

        // The saved key must equal the one the Store holds for this mobile, so the client saved
        // the key the server gave it.
        assertEquals(keyOf("13900000000"), SPConfig.isKey());
        assertEquals("13900000000", SPUtil.get(login, "Mobile", ""));
        assertEquals("13900000000", EMClient.getInstance().getCurrentUser());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        TextView name = main.findViewById(R.id.tv_me_username);
        // The Me tab fills the username on its own schedule, so the test waits for the text
        // instead of asserting it at once.
        TestSupport.waitFor(() -> "普通用户".equals(name.getText().toString()));
        assertEquals(View.GONE, main.findViewById(R.id.tv_me_no_login).getVisibility());
    }

    @Test
    public void leavingBeforeTheChatLoginAnswersStillLogsIn() throws Exception {
        // setup() takes the activity through create, start and resume, so its views are live
        // before logIn types into them.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        logIn(screen.get(), "13900000000", "123456");
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The loop steps the main looper one task at a time and sleeps 10 ms whenever the queue is
        // empty, which lets network replies arrive. It stops as soon as a key is saved, so tasks
        // queued behind that answer, such as the chat login's callback, have not run yet.
        while (SPConfig.isKey().isEmpty()) {   // one task at a time until the server's answer has run
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        screen.pause().stop().destroy();       // the user leaves while the chat login's answer waits
        // The remaining queued tasks run only after the screen is destroyed. The assertions then
        // show that the chat user and the key both survive the screen going away.
        looper.idle();
        assertEquals("13900000000", EMClient.getInstance().getCurrentUser());
        assertEquals(keyOf("13900000000"), SPConfig.isKey());
    }

    @Test
    public void smsLoginWithCountdown() {
        String mobile = newUser("123456");
        // With the handler below, every computation-scheduler timer runs on this clock, so the
        // 60-second countdown moves only through tick().
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((ViewPager) login.findViewById(R.id.act_login_vp)).setCurrentItem(1);
        type(login, R.id.frg_login_mobile_edt_mobile, mobile);
        TextView getCode = login.findViewById(R.id.frg_login_mobile_get_code);
        getCode.performClick();
        // The request for a code is asynchronous. The label turns to "60秒" only after the app
        // accepts it, and the button stays unclickable for the whole countdown.
        TestSupport.waitFor(() -> "60秒".contentEquals(getCode.getText()));
        assertFalse(getCode.isClickable());
        // One simulated second moves the label from 60 to 59.
        tick(clock, 1);
        assertEquals("59秒", getCode.getText().toString());
        // 1 + 59 = 60 seconds in all, so the countdown ends, the label returns to its first text
        // and the button becomes clickable again.
        tick(clock, 59);
        assertEquals("获取动态验证码", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // wrong() gives a code that always differs from the Store's code: "000001" if the real
        // code is "000000", otherwise "000000".
        type(login, R.id.frg_login_mobile_edt_code, wrong(store.smsCode(mobile)));
        click(login, R.id.frg_login_mobile_login);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code leaves the screen open for another try.
        assertFalse(login.isFinishing());

        type(login, R.id.frg_login_mobile_edt_code, store.smsCode(mobile));
        click(login, R.id.frg_login_mobile_login);
        TestSupport.waitFor(login::isFinishing);
        assertEquals(keyOf(mobile), SPConfig.isKey());
    }

    @Test
    public void weChatBindsRegisteredMobileThenLogsStraightIn() {
        String mobile = newUser("123456");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An account that is not yet bound opens BingMobileActivity before any login can happen.
        click(login, R.id.act_login_wx);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BingMobileActivity bind = follow(login, BingMobileActivity.class);

        type(bind, R.id.ed_bing_mobile_mobile, mobile);
        click(bind, R.id.tv_bing_mobile_get_code);
        TextView getCode = bind.findViewById(R.id.tv_bing_mobile_get_code);
        TestSupport.waitFor(() -> "60秒".contentEquals(getCode.getText()));
        // The mobile is already registered, so the password block for new accounts stays GONE.
        assertEquals(View.GONE, bind.findViewById(R.id.ll_bing_mobile_pwd).getVisibility());
        type(bind, R.id.ed_bing_mobile_code, store.smsCode(mobile));
        click(bind, R.id.tv_bing_mobile_confirm);
        TestSupport.waitFor(bind::isFinishing);
        // A successful bind finishes the login screen underneath it as well.
        assertTrue(login.isFinishing());
        assertEquals(keyOf(mobile), SPConfig.isKey());

        // Second round: there is no saved key, and a "Mobile" preference from another account is
        // left behind. The same third-party login now finishes at once with no bind screen, and
        // the later assertions show that the bound mobile overwrites the stale preference.
        SPConfig.clearKey();
        SPUtil.put(login, "Mobile", "13900000000"); // left by an earlier account
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.act_login_wx);
        TestSupport.waitFor(again::isFinishing);
        assertEquals(keyOf(mobile), SPConfig.isKey());
        assertEquals(mobile, SPUtil.get(again, "Mobile", ""));
        assertEquals(mobile, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void qqBindingAnUnregisteredMobileAsksForPassword() {
        // The random number is meant to be unregistered, so the bind screen takes the new-account
        // path.
        String mobile = freeMobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.act_login_qq);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BingMobileActivity bind = follow(login, BingMobileActivity.class);

        type(bind, R.id.ed_bing_mobile_mobile, mobile);
        View pwdBlock = bind.findViewById(R.id.ll_bing_mobile_pwd);
        // Typing an unregistered mobile reveals the password block and raises a toast, without any
        // tap.
        TestSupport.waitFor(() -> pwdBlock.getVisibility() == View.VISIBLE);
        assertEquals("该手机号未注册", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.tv_bing_mobile_get_code);
        // The code shows up in the Store only once the SMS request has reached the server.
        TestSupport.waitFor(() -> store.smsCode(mobile) != null);
        type(bind, R.id.ed_bing_mobile_code, store.smsCode(mobile));
        click(bind, R.id.tv_bing_mobile_confirm);
        // Asserted straight after the click, with no wait, so the empty-password check runs before
        // any request is sent.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.ed_bing_mobile_pwd, "abcdef");
        // The confirmation differs in its last character, which trips the mismatch check.
        type(bind, R.id.ed_bing_mobile_once_pwd, "abcdeg");
        click(bind, R.id.tv_bing_mobile_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.ed_bing_mobile_once_pwd, "abcdef");
        click(bind, R.id.tv_bing_mobile_confirm);
        TestSupport.waitFor(bind::isFinishing);
        // The Store now holds a user with this mobile. Its password comes from the bind form, its
        // nickname from the third-party profile, and its key is the one the client saved.
        JsonObject user = store.find("users", "mobile", mobile);
        assertEquals("abcdef", Store.str(user, "password"));
        assertEquals("QQ测试用户", Store.str(user, "nickname"));
        assertEquals(Store.str(user, "key"), SPConfig.isKey());
    }

    @Test
    public void registerWithCodeAndAgreementThenLogIn() {
        String mobile = freeMobile();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.frg_login_pwd_go_register);
        RegisterActivity reg = follow(login, RegisterActivity.class);

        click(reg, R.id.act_register_agreement);
        // The agreement link starts PlatformBulletinDetailsActivity with a "title" extra, and the
        // page it loads in details_webview must contain the agreement heading.
        Intent agreement = shadowOf(reg).getNextStartedActivity();
        assertEquals(PlatformBulletinDetailsActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertTrue(TestSupport.loadedPage(TestSupport.start(agreement), R.id.details_webview).contains("用户注册协议"));

        type(reg, R.id.act_register_mobile, mobile);
        click(reg, R.id.act_register_get_code);
        TestSupport.waitFor(() -> store.smsCode(mobile) != null);
        type(reg, R.id.act_register_code, store.smsCode(mobile));
        type(reg, R.id.act_register_pwd, "pass1234");
        type(reg, R.id.act_register_once_pwd, "pass1234");
        click(reg, R.id.act_register_confirm);
        // All the fields are valid here, so the unchecked agreement box is the only reason for
        // this refusal.
        assertEquals("请同意用户注册协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) reg.findViewById(R.id.act_register_checkbox)).setChecked(true);
        click(reg, R.id.act_register_confirm);
        TestSupport.waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The login screen stayed open under the register screen, so logIn can reuse it to prove
        // the new password works.
        logIn(login, mobile, "pass1234");
        TestSupport.waitFor(login::isFinishing);
        assertEquals(keyOf(mobile), SPConfig.isKey());
    }

    @Test
    public void forgottenPasswordIsResetThenLogsIn() {
        // The account starts with password old123. After the reset, old123 must be refused and
        // new123 accepted.
        String mobile = newUser("old123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.frg_login_pwd_forget);
        ForgetPwdActivity forget = follow(login, ForgetPwdActivity.class);

        type(forget, R.id.act_forget_pwd_mobile, mobile);
        click(forget, R.id.act_forget_pwd_get_code);
        TestSupport.waitFor(() -> store.smsCode(mobile) != null);
        type(forget, R.id.act_forget_pwd_code, store.smsCode(mobile));
        type(forget, R.id.act_forget_pwd_pwd, "new123");
        type(forget, R.id.act_forget_pwd_once_pwd, "new123");
        click(forget, R.id.act_forget_pwd_confirm);
        TestSupport.waitFor(forget::isFinishing);
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        logIn(login, mobile, "old123");
        TestSupport.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password saves no login state.
        assertFalse(SPConfig.isLogin());
        logIn(login, mobile, "new123");
        TestSupport.waitFor(login::isFinishing);
        assertEquals(keyOf(mobile), SPConfig.isKey());
    }

    @Test
    public void unknownTokenLogsOutAndOpensLoginOverMain() {
        // A stale key in the "user_key" preference, plus a chat client that is logged in, sets up
        // a session the server will not recognise when the Me tab asks for data.
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", "expired-token");
        EMClient.getInstance().login("13900000000", "pwd", new EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { }
            public void onProgress(int progress, String status) { }
        });
        MainActivity main = openMeTab();
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        List<String> started = new ArrayList<>();
        // getNextStartedActivity hands back the newest start first, so inserting each one at index
        // 0 rebuilds the order of starts: MainActivity was started before LoginActivity.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(0, i.getComponent().getClassName());
        }
        assertEquals(Arrays.asList(MainActivity.class.getName(), LoginActivity.class.getName()), started);
        assertFalse(SPConfig.isLogin());
        // The forced logout also signs the chat client out.
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        assertEquals("您的账号在另外一台设备登录，若不是您本人操作请及时修改密码", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_no_login).getVisibility());
    }

    @Test
    public void inputMistakesGetTheirOwnMessages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks fire in a fixed order: empty mobile, then format, then empty password. Each
        // step fills in just enough to pass the one before.
        click(login, R.id.frg_login_pwd_submit);
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Seven digits, short of an 11-digit mobile, so the format check rejects it.
        type(login, R.id.frg_login_pwd_edt_mobile, "1390000");
        click(login, R.id.frg_login_pwd_submit);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.frg_login_pwd_edt_mobile, "13900000000");
        click(login, R.id.frg_login_pwd_submit);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

        ((ViewPager) login.findViewById(R.id.act_login_vp)).setCurrentItem(1);
        type(login, R.id.frg_login_mobile_edt_mobile, "13900000000");
        click(login, R.id.frg_login_mobile_login);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        // 13900000000 already exists in the Store, which the toast below confirms, so the code
        // request is refused. The later password checks are still local and run without a valid
        // code.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.act_register_mobile, "13900000000");
        click(reg, R.id.act_register_get_code);
        TestSupport.waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.act_register_code, "000000");
        type(reg, R.id.act_register_pwd, "12345");
        click(reg, R.id.act_register_confirm);
        // Five characters, one below the six-character minimum.
        assertEquals("密码长度不少于6个字符", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.act_register_pwd, "123456");
        type(reg, R.id.act_register_once_pwd, "654321");
        click(reg, R.id.act_register_confirm);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        // None of the rejected inputs on either screen led to a login.
        assertFalse(SPConfig.isLogin());
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen as the splash leaves it (with the position it located), on the Me tab. */
    private static MainActivity openMeTab() {
        // Stored as doubles under "latitude" and "longitude" before MainActivity is built, so the
        // screen finds a position when it starts.
        SPUtil.put(RuntimeEnvironment.getApplication(), "latitude", 30.27);
        SPUtil.put(RuntimeEnvironment.getApplication(), "longitude", 120.15);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavBar) main.findViewById(R.id.act_main_bnb)).getChildAt(BottomNavBar.TAB_ME).performClick();
        return main;
    }

    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the newest started intent, asserts its target, and builds the screen from that
        // same intent so its extras reach the new activity.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Taps a view a second after the last tap, as the code's SafeClickListener wants. */
    private static void click(Activity a, int id) {
        // idleFor also runs every main-looper task due within that second, so pending UI work
        // lands before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tick(TestScheduler clock, int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        // Advancing the TestScheduler only queues the countdown's UI updates. Idling the main
        // looper applies them before the label is read.
        ShadowLooper.idleMainLooper();
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "000001" : "000000";
    }

    /** Logs in on the password tab of a login screen that is still open. */
    private static void logIn(LoginActivity login, String mobile, String pwd) {
        type(login, R.id.frg_login_pwd_edt_mobile, mobile);
        type(login, R.id.frg_login_pwd_edt_pwd, pwd);
        click(login, R.id.frg_login_pwd_submit);
    }

    /**
     * Reads the key at call time, so it reflects whatever the most recent login stored.
     */
    private String keyOf(String mobile) {
        return Store.str(store.find("users", "mobile", mobile), "key");
    }

    private static String freeMobile() {
        // nextInt(100000000) gives 0 to 99999999, and %08d pads it to eight digits, so the result
        // always has 11 digits; for example, 42 gives "13600000042".
        return "136" + String.format("%08d", new Random().nextInt(100000000));
    }

    /**
     * Adds the user straight to the Store with the given password and returns its mobile, for
     * tests that need an existing account.
     */
    private String newUser(String pwd) {
        String mobile = freeMobile();
        JsonObject u = new JsonObject();
        u.addProperty("id", store.nextId());
        u.addProperty("mobile", mobile);
        u.addProperty("password", pwd);
        // Starts with an empty key. The tests compare the client's saved key with whatever the
        // Store holds after login.
        u.addProperty("key", "");
        // substring(7) of the 11-digit mobile is its last four digits; for example, 13612345678
        // gives the nickname 用户5678.
        u.addProperty("nickname", "用户" + mobile.substring(7));
        store.add("users", u);
        return mobile;
    }
}
