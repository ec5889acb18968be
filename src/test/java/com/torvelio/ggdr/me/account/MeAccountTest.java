/*
 * Robolectric tests for the account half of the Me tab: the dashboard in its logged-out, personal
 * and merchant forms, daily sign-in, login and pay passwords, profile edits, feedback, addresses
 * and logout. setUp starts the test server, takes the Store and saves a position in preferences.
 * user() then copies a seeded account under a fresh id, mobile and token and writes that token to
 * "user_key", so the screens act as that account. open() records every ActivityController it
 * builds, and tearDown destroys them all. click spaces taps just over a second apart. Most tests
 * check the screens and then read the same Store record again to confirm the server-side change.
 */
package com.torvelio.ggdr.me.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.login.activity.LoginActivity;
import com.torvelio.ggdr.ui.me.activity.AboutUsActivity;
import com.torvelio.ggdr.ui.me.activity.EditAddressActivity;
import com.torvelio.ggdr.ui.me.activity.FeedBackActivity;
import com.torvelio.ggdr.ui.me.activity.ModifyPasswordActivity;
import com.torvelio.ggdr.ui.me.activity.PersonalDataActivity;
import com.torvelio.ggdr.ui.me.activity.PpManagementActivity;
import com.torvelio.ggdr.ui.me.activity.PpRetrievedActivity;
import com.torvelio.ggdr.ui.me.activity.ReceivingAddressActivity;
import com.torvelio.ggdr.ui.me.activity.SetNicknameActivity;
import com.torvelio.ggdr.ui.me.activity.SetPasswordActivity;
import com.torvelio.ggdr.ui.me.activity.SettingActivity;
import com.torvelio.ggdr.util.SPConfig;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.Store.str;

/** Me tab, account part: dashboard, sign-in, passwords, profile, about us, feedback, addresses, logout. */
@RunWith(RobolectricTestRunner.class)
public class MeAccountTest {

    /**
     * Every controller built through open(), kept so tearDown can destroy it, including screens
     * reached through follow.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private Store store;

    @Before
    public void setUp() {
        TestSupport.server();
        store = TestSupport.store();
        // Saved as strings here, before any MainActivity is built by meTab.
        SPUtil.put(RuntimeEnvironment.getApplication(), "latitude", "30.2741"); // as the app's location step leaves them
        SPUtil.put(RuntimeEnvironment.getApplication(), "longitude", "120.1551");
    }

    @After
    public void tearDown() {
        // Destroys the screens in the order they were opened.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /** A new account copied from a seeded one (mobile 13800000000 merchant, 13900000000 person), logged in. */
    private JsonObject user(String seedMobile) {
        // The copy keeps the seed's password and other fields. The tests rely on this, for example
        // the old password 123456 in changeLoginPasswordChecksTheOldOne.
        JsonObject u = Store.copy(store.find("users", "mobile", seedMobile));
        String id = store.nextId();
        u.addProperty("id", id);
        // The new id is zero-padded into an 11-digit mobile; for example, id "57" gives
        // 13700000057. Long.parseLong requires the Store's ids to be numeric.
        u.addProperty("mobile", "137" + String.format("%08d", Long.parseLong(id)));
        u.addProperty("key", store.newToken());
        store.add("users", u);
        // The app sends this preference as its session, so every screen opened afterwards acts as
        // this user.
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", str(u, "key"));
        return u;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Opens the screen that from started last (it must be cls). */
    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    private MainActivity meTab(boolean loaded) {
        // A null intent builds MainActivity with its default launch intent.
        MainActivity main = open(MainActivity.class, null);
        ((ViewGroup) main.findViewById(R.id.act_main_bnb)).getChildAt(3).performClick();
        // Waiting for a non-empty username only makes sense when logged in, so logged-out tests
        // pass false.
        if (loaded) TestSupport.waitFor(() -> text(main, R.id.tv_me_username).length() > 0);
        return main;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** A click a second after the last one (the app's SafeClickListener drops quicker ones). */
    private static void click(Activity a, int id) {
        // 1001 ms moves the clock just past the one-second gap and runs whatever comes due in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        a.findViewById(id).performClick();
    }

    private static View item(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // The list's rows bind asynchronously, so this waits for the row at `position` to get a
        // view holder before reading it.
        TestSupport.waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity a, int list, int position, int id) {
        return ((TextView) item(a, list, position).findViewById(id)).getText().toString();
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    private static void confirmPrompt() {
        // Confirms the latest dialog through its dlg_prompt_confirm button, which the delete,
        // default and logout prompts all use.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_prompt_confirm).performClick();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void loggedOutDashboardAsksForLoginExceptAboutUs() {
        MainActivity main = meTab(false);
        // A logged-out dashboard shows 11 function entries and hides the merchant grid.
        TestSupport.waitFor(() -> count(main, R.id.rv_me_function_entrance) == 11);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_me_login_in).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rv_me_business_recycler).getVisibility());
        click(main, R.id.iv_me_setting);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        item(main, R.id.rv_me_function_entrance, 7).performClick(); // 意见反馈 needs login
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        item(main, R.id.rv_me_function_entrance, 6).performClick(); // 关于我们
        AboutUsActivity about = follow(main, AboutUsActivity.class);
        // The expected text comes from the Store's config.about.content, so the check follows the
        // seed data.
        String content = str(store.object("config").getAsJsonObject("about"), "content");
        TestSupport.waitFor(() -> text(about, R.id.tv_about_us_content).equals(content));
    }

    @Test
    public void personDashboardShowsTheServersCountsWithBadges() {
        JsonObject u = user("13900000000");
        // Adds 101 orders, one with status "2" and 100 with status "1". The first badge shows 99+
        // because its count passes 99, the second shows 1, and the third has nothing to count, so
        // it stays hidden.
        for (int i = 0; i < 101; i++) {
            JsonObject o = new JsonObject();
            o.addProperty("user_id", str(u, "id"));
            o.addProperty("status", i == 0 ? "2" : "1");
            o.addProperty("is_refund", "1");
            store.add("orders", o);
        }
        MainActivity main = meTab(true);
        assertEquals(str(u, "nickname"), text(main, R.id.tv_me_username));
        assertEquals(str(u, "mobile"), text(main, R.id.tv_me_mobile));
        assertEquals(11, count(main, R.id.rv_me_function_entrance));
        assertEquals(View.GONE, main.findViewById(R.id.rv_me_business_recycler).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.me_my_order_open_vip).getVisibility());
        int badge = R.id.personal_my_order_gvs_item_number_tv;
        assertEquals("99+", rowText(main, R.id.me_my_order_rv, 0, badge));
        assertEquals("1", rowText(main, R.id.me_my_order_rv, 1, badge));
        assertEquals(View.GONE, item(main, R.id.me_my_order_rv, 2).findViewById(badge).getVisibility());
    }

    @Test
    public void merchantDashboardShowsTheMerchantGrid() {
        // A merchant account shows the 10-item business grid, 10 function entries (one fewer than
        // a personal account) and no VIP entry.
        user("13800000000");
        MainActivity main = meTab(true);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rv_me_business_recycler).getVisibility());
        assertEquals(10, count(main, R.id.rv_me_business_recycler));
        assertEquals(10, count(main, R.id.rv_me_function_entrance));
        assertEquals(View.GONE, main.findViewById(R.id.me_my_order_open_vip).getVisibility());
    }

    @Test
    public void dailySignInGivesPointsOnceADay() {
        JsonObject u = user("13900000000");
        // The points before signing in, and the reward size from config's sign_integral, so the
        // expected total is before + points.
        int before = (int) Store.num(u, "integral"), points = (int) Store.num(store.object("config"), "sign_integral");
        MainActivity main = meTab(true);
        MainActivity other = meTab(true); // the same account open twice, both still unsigned
        assertEquals("签到", text(main, R.id.rcl_mine_head_sign));
        click(main, R.id.rcl_mine_head_sign);
        TestSupport.waitFor(() -> text(main, R.id.rcl_mine_head_sign).equals("已签到"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(points), ((TextView) dialog.findViewById(R.id.dialog_day_integral_tv)).getText().toString());
        // u is read again after sign-in, and its integral has grown by exactly the reward.
        assertEquals(before + points, (int) Store.num(u, "integral"));

        click(main, R.id.rcl_mine_head_sign);
        // Asserted at once after a second tap on the same screen, so the refusal is local. The
        // other screen still thinks it is unsigned, so its refusal comes from the server and needs
        // a wait.
        assertEquals("您已经签到过了", toast());
        click(other, R.id.rcl_mine_head_sign);
        TestSupport.waitFor(() -> "今天已签到".equals(toast()));
        // The refused second sign-in leaves the total unchanged.
        assertEquals(before + points, (int) Store.num(u, "integral"));
    }

    @Test
    public void setPayPasswordFromSettingsThenManageIt() {
        JsonObject u = user("13900000000");
        // A blank pay_password makes the settings screen show the pay password as not set.
        u.addProperty("pay_password", "");
        MainActivity main = meTab(true);
        click(main, R.id.iv_me_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        assertEquals("已设置", text(setting, R.id.tv_setting_login_password_state));
        assertEquals("未设置", text(setting, R.id.tv_setting_pay_password_state));

        click(setting, R.id.ll_setting_pay_password_mag);
        SetPasswordActivity set = follow(setting, SetPasswordActivity.class);
        type(set, R.id.et_set_password, "65432198");
        assertEquals("654321", text(set, R.id.et_set_password)); // six digits at most
        type(set, R.id.et_set_password_confirm, "654320");
        click(set, R.id.btn_set_password);
        assertEquals("两次输入的密码不一致", toast());
        type(set, R.id.et_set_password_confirm, "654321");
        click(set, R.id.btn_set_password);
        TestSupport.waitFor(set::isFinishing);
        assertEquals("654321", str(u, "pay_password"));
        assertEquals("已设置", text(setting, R.id.tv_setting_pay_password_state));
        click(setting, R.id.ll_setting_pay_password_mag);
        // Once a pay password exists, the same row opens the management screen instead of the set
        // screen.
        follow(setting, PpManagementActivity.class);
    }

    @Test
    public void changeLoginPasswordChecksTheOldOne() {
        JsonObject u = user("13900000000");
        MainActivity main = meTab(true);
        click(main, R.id.iv_me_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.ll_setting_login_password_mag);
        ModifyPasswordActivity modify = follow(setting, ModifyPasswordActivity.class);
        // A wrong old password first. The server refuses it, and the new password is not saved.
        type(modify, R.id.et_modify_password_old, "000000");
        type(modify, R.id.et_modify_password_new, "abcdef1");
        type(modify, R.id.et_modify_password_new_confirm, "abcdef1");
        click(modify, R.id.btn_modify_password);
        TestSupport.waitFor(() -> "原密码错误".equals(toast()));
        type(modify, R.id.et_modify_password_old, "123456");
        click(modify, R.id.btn_modify_password);
        TestSupport.waitFor(modify::isFinishing);
        assertEquals("修改登录密码成功", toast());
        assertEquals("abcdef1", str(u, "password"));
    }

    @Test
    public void resetPayPasswordWithAnSmsCode() {
        JsonObject u = user("13900000000");
        PpManagementActivity manage = open(PpManagementActivity.class, null);
        // The forgot link on the management screen leads to the SMS reset form.
        click(manage, R.id.ll_forget_pp);
        PpRetrievedActivity reset = follow(manage, PpRetrievedActivity.class);
        String mobile = str(u, "mobile");
        type(reset, R.id.et_phone_pp_retrieved, mobile);
        click(reset, R.id.tv_get_code_pp_retrieved);
        TestSupport.waitFor(() -> text(reset, R.id.tv_get_code_pp_retrieved).equals("60秒"));
        // Picks a code that always differs from the Store's: "111111" if the real code is
        // "000000", otherwise "000000".
        type(reset, R.id.et_code_pp_retrieved, "000000".equals(store.smsCode(mobile)) ? "111111" : "000000");
        type(reset, R.id.et_set_pp_retrieved, "12345");
        type(reset, R.id.et_set_pp_confirm_retrieved, "12345");
        // Asserted with no wait: a five-digit pay password is refused locally, before the code is
        // checked.
        click(reset, R.id.btn_pp_retrieved);
        assertEquals("支付密码长度只能是6位", toast());
        type(reset, R.id.et_set_pp_retrieved, "112233");
        type(reset, R.id.et_set_pp_confirm_retrieved, "112233");
        click(reset, R.id.btn_pp_retrieved);
        // The length is now valid, so the request goes out and the server refuses the wrong code.
        TestSupport.waitFor(() -> "验证码错误".equals(toast()));
        type(reset, R.id.et_code_pp_retrieved, store.smsCode(mobile));
        click(reset, R.id.btn_pp_retrieved);
        TestSupport.waitFor(reset::isFinishing);
        assertEquals("112233", str(u, "pay_password"));
    }

    @Test
    public void editProfileAvatarSexAndNickname() throws Exception {
        JsonObject u = user("13900000000");
        MainActivity main = meTab(true);
        click(main, R.id.ll_mine_personal);
        PersonalDataActivity data = follow(main, PersonalDataActivity.class);
        assertEquals(str(u, "nickname"), text(data, R.id.personal_data_nick_name_tv));

        click(data, R.id.personal_data_photo_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.zhao_xiangce).performClick();
        // The gallery option starts an ACTION_GET_CONTENT pick for a result, which the test
        // answers with a file it writes itself.
        Intent pick = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(data.getCacheDir(), "head.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(photo.toPath(), bytes);
        shadowOf(data).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload finishes when the user's head field in the Store points to a .jpg URL.
        TestSupport.waitFor(() -> str(u, "head").endsWith(".jpg"));
        try (InputStream in = new URL(str(u, "head")).openStream()) {
            // The buffer is one byte longer than the file, so an upload with extra bytes would
            // show as a read count above bytes.length.
            byte[] got = new byte[bytes.length + 1];
            assertEquals(bytes.length, in.read(got));
            assertArrayEquals(bytes, Arrays.copyOf(got, bytes.length));
        }

        click(data, R.id.personal_data_sex_ll);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_personal_data_sex_male_ll).performClick();
        // Choosing male saves sex "1" in the Store and shows 男 on the screen.
        TestSupport.waitFor(() -> str(u, "sex").equals("1"));
        assertEquals("男", text(data, R.id.personal_data_sex_tv));

        click(data, R.id.personal_data_nick_name_ll);
        // peek leaves the intent queued so follow can still take it, and keeps a copy to pass to
        // receiveResult later.
        Intent toNick = shadowOf(data).peekNextStartedActivityForResult().intent;
        SetNicknameActivity nick = follow(data, SetNicknameActivity.class);
        assertEquals(str(u, "nickname"), text(nick, R.id.et_set_nickname));
        // A nickname of only spaces counts as empty and is refused.
        type(nick, R.id.et_set_nickname, "  ");
        click(nick, R.id.btn_et_nickname);
        assertEquals("昵称不能为空", toast());
        type(nick, R.id.et_set_nickname, "小达人");
        click(nick, R.id.btn_et_nickname);
        TestSupport.waitFor(nick::isFinishing);
        assertEquals("小达人", str(u, "nickname"));
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // The nickname screen's result is handed back by hand, so PersonalDataActivity updates its
        // label from that result.
        shadowOf(data).receiveResult(toNick, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        assertEquals("小达人", text(data, R.id.personal_data_nick_name_tv));
        // The Me tab on main also picks up the new nickname.
        TestSupport.waitFor(() -> text(main, R.id.tv_me_username).equals("小达人")); // 修改资料成功 refetches
    }

    @Test
    public void feedbackCountsAndRejectsEmptyText() {
        JsonObject u = user("13900000000");
        MainActivity main = meTab(true);
        item(main, R.id.rv_me_function_entrance, 7).performClick();
        FeedBackActivity feedback = follow(main, FeedBackActivity.class);
        // Counted before submitting, so the new entry is expected at index `stored`.
        int stored = store.list("feedback").size();
        type(feedback, R.id.et_feed_back_content, "   ");
        click(feedback, R.id.tv_feed_back_submit);
        assertEquals("内容不能为空！", toast());
        type(feedback, R.id.et_feed_back_content, "希望多些商品");
        // The counter shows characters typed out of the 200 allowed: six characters give 6/200.
        assertEquals("6/200", text(feedback, R.id.feedback_word_count));
        click(feedback, R.id.tv_feed_back_submit);
        TestSupport.waitFor(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        assertEquals(stored + 1, store.list("feedback").size());
        JsonObject last = store.list("feedback").get(stored).getAsJsonObject();
        assertEquals(str(u, "id"), str(last, "user_id"));
        assertEquals("希望多些商品", str(last, "remark"));
    }

    @Test
    public void manageAddressesAddEditDefaultDelete() {
        JsonObject u = user("13900000000");
        MainActivity main = meTab(true);
        item(main, R.id.rv_me_function_entrance, 2).performClick();
        ReceivingAddressActivity list = follow(main, ReceivingAddressActivity.class);
        // A new user has no addresses, so the list shows its empty layout, and the add button
        // lives inside it.
        TestSupport.waitFor(() -> list.findViewById(R.id.pull_empty_layout).getVisibility() == View.VISIBLE);

        click(list, R.id.pull_empty_add);
        // peek leaves the intent queued for follow and keeps it for the later receiveResult.
        Intent toAdd = shadowOf(list).peekNextStartedActivityForResult().intent;
        EditAddressActivity add = follow(list, EditAddressActivity.class);
        click(add, R.id.btn_save_edit_address);
        assertEquals("联系人姓名不能为空", toast());
        type(add, R.id.et_edit_address_name, "李四");
        // A short phone number is left in on purpose. The checks fire in order (name, then region,
        // then phone), and the phone message is waited for, so it arrives later than the first
        // two.
        type(add, R.id.et_edit_address_phone, "1390000");
        type(add, R.id.et_edit_address_content_details, "长安街1号");
        click(add, R.id.btn_save_edit_address);
        assertEquals("地址不能为空", toast());
        click(add, R.id.ll_edit_address_content);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Clicks every TextView in the picker that reads 确定, accepting the default picks. The
        // result joins them with full-width spaces.
        for (TextView t : findTexts(picker.getWindow().getDecorView(), "确定")) t.performClick();
        assertEquals("北京市　北京市　东城区", text(add, R.id.tv_edit_address_content));
        click(add, R.id.btn_save_edit_address);
        TestSupport.waitFor(() -> "请输入正确的手机号".equals(toast()));
        type(add, R.id.et_edit_address_phone, "13912345678");
        click(add, R.id.btn_save_edit_address);
        TestSupport.waitFor(add::isFinishing);
        // Returning RESULT_OK to the list makes it load again, and the new address then appears.
        shadowOf(list).receiveResult(toAdd, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> count(list, R.id.mRefreshView) == 1);
        // The row joins province, city, district and street with no separator.
        assertEquals("北京市北京市东城区长安街1号", rowText(list, R.id.mRefreshView, 0, R.id.tv_address_item_address));
        // A user's first address is marked as the default.
        assertEquals("默认地址", rowText(list, R.id.mRefreshView, 0, R.id.tv_address_item_type));

        JsonObject second = new JsonObject();
        // Every text field gets "二" plus its field name, so, for example, its name row reads
        // 二name.
        for (String f : new String[]{"name", "mobile", "province", "city", "district", "address"}) second.addProperty(f, "二" + f);
        second.addProperty("user_id", str(u, "id"));
        second.addProperty("is_default", "0");
        store.add("addresses", second);
        item(list, R.id.mRefreshView, 0).findViewById(R.id.tv_address_item_edit).performClick(); // edit the first
        Intent toEdit = shadowOf(list).peekNextStartedActivityForResult().intent;
        EditAddressActivity edit = follow(list, EditAddressActivity.class);
        assertEquals("李四", text(edit, R.id.et_edit_address_name));
        type(edit, R.id.et_edit_address_name, "李四四");
        click(edit, R.id.btn_save_edit_address);
        TestSupport.waitFor(edit::isFinishing);
        shadowOf(list).receiveResult(toEdit, Activity.RESULT_OK, new Intent());
        TestSupport.waitFor(() -> count(list, R.id.mRefreshView) == 2);
        assertEquals("李四四", rowText(list, R.id.mRefreshView, 0, R.id.tv_address_item_name));

        // Row 1 is the added address. After it becomes the default, the list puts it first, as the
        // next wait shows.
        item(list, R.id.mRefreshView, 1).findViewById(R.id.tv_address_item_type).performClick();
        confirmPrompt();
        TestSupport.waitFor(() -> "1".equals(str(second, "is_default")));
        TestSupport.waitFor(() -> rowText(list, R.id.mRefreshView, 0, R.id.tv_address_item_name).equals("二name"));

        // After the reorder, row 1 holds the edited address, so deleting it leaves only the added
        // one.
        item(list, R.id.mRefreshView, 1).findViewById(R.id.tv_address_item_delete).performClick();
        confirmPrompt();
        TestSupport.waitFor(() -> count(list, R.id.mRefreshView) == 1);
        assertEquals(1, store.filter("addresses", "user_id", str(u, "id")).size());
    }

    @Test
    public void chooseAnAddressForAnOrder() {
        JsonObject u = user("13900000000");
        JsonObject a = Store.copy(store.find("addresses", "user_id", "2"));
        a.remove("id");
        a.addProperty("user_id", str(u, "id"));
        store.add("addresses", a);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("type", "choose");
        ReceivingAddressActivity list = open(ReceivingAddressActivity.class, intent);
        View row = item(list, R.id.mRefreshView, 0);
        assertEquals(View.GONE, row.findViewById(R.id.tv_address_item_edit).getVisibility());
        row.performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("王五", result.getStringExtra("name"));
        assertEquals("文三路100号", result.getStringExtra("address"));
        assertEquals("西湖区", result.getStringExtra("district"));
    }

    @Test
    public void aChangeAfterLoadingMoreReloadsFromTheFirstPage() {
        JsonObject u = user("13900000000");
        // Eleven addresses, one more than the first page shows, so loading more is needed to see
        // the last one.
        for (int i = 0; i < 11; i++) {
            JsonObject a = Store.copy(store.find("addresses", "user_id", "2"));
            a.remove("id");
            a.addProperty("user_id", str(u, "id"));
            a.addProperty("is_default", i == 0 ? "1" : "0");
            store.add("addresses", a);
        }
        ReceivingAddressActivity list = open(ReceivingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("type", "check"));
        TestSupport.waitFor(() -> count(list, R.id.mRefreshView) == 10);
        RecyclerView rv = list.findViewById(R.id.mRefreshView);
        // Scrolls to the bottom so the refresh layout will accept a pull-up to load more.
        rv.scrollBy(0, 100000);
        View pull = list.findViewById(R.id.mSmartRefreshLayout);
        // A drag made of synthetic events on the refresh layout: down at y 400, moves to 100 and
        // then 0, then up. This pull upward triggers the second page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        TestSupport.waitFor(() -> count(list, R.id.mRefreshView) == 11);
        rv.scrollBy(0, 100000);
        // Deletes the 11th address, which only the second page showed.
        item(list, R.id.mRefreshView, 10).findViewById(R.id.tv_address_item_delete).performClick();
        confirmPrompt();
        TestSupport.waitFor(() -> store.filter("addresses", "user_id", str(u, "id")).size() == 10);
        // After the delete, the list reloads from the first page, so it shows 10 rows again, not
        // 11 − 1 appended rows.
        TestSupport.waitFor(() -> count(list, R.id.mRefreshView) == 10);
    }

    @Test
    public void logoutClearsTheAccountAndTheMeTab() {
        JsonObject u = user("13900000000");
        MainActivity main = meTab(true);
        click(main, R.id.iv_me_setting);
        SettingActivity setting = follow(main, SettingActivity.class);
        click(setting, R.id.btn_login_out);
        confirmPrompt();
        // The screen finishes straight after the confirm, with no wait, and the saved key and user
        // data are already cleared.
        assertTrue(setting.isFinishing());
        assertEquals("", SPConfig.isKey());
        assertNull(SPConfig.getUserData());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_no_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rcl_mine_head_sign).getVisibility());
        TestSupport.waitFor(() -> str(u, "key").isEmpty()); // the server's session ended too
    }

    @Test
    public void anUnknownSessionLogsOut() {
        // An unknown token, so the first request the Me tab makes gets a session the server does
        // not recognise.
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", "gone");
        MainActivity main = meTab(false);
        TestSupport.waitFor(() -> SPConfig.isKey().isEmpty());
        // The newest start comes back first, so LoginActivity was started after MainActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_me_no_login).getVisibility());
    }

    /**
     * Walks the view tree depth-first and collects every TextView whose text equals `text`.
     * contentEquals compares the text as a CharSequence, so styled text matches too.
     */
    private static List<TextView> findTexts(View v, String text) {
        List<TextView> out = new ArrayList<>();
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) out.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(findTexts(((ViewGroup) v).getChildAt(i), text));
        }
        return out;
    }
}
