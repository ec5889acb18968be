package com.torvelio.ggdr.me.rest;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.api.ApiService;
import com.torvelio.ggdr.api.Api;
import com.torvelio.ggdr.util.SPConfig;
import com.yang.base.base.BaseApp;
import com.yang.base.utils.system.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Helper for the Me tab's tests: logging in as the login screen does, starting screens, reading them. */
final class MeRest {

    private MeRest() {
    }

    static final String MERCHANT = "13800000000";

    /** Logs in by the app's login call, keeps what the login screen and the Me tab keep; returns the user's id. */
    static String login(String mobile) {
        TestSupport.server();
        debounceOff();
        ApiService api = Api.getInstance().mApiService;
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", "123456");
        map.put("type", "1");
        String key = api.login(map).blockingFirst().getData().getToken();
        SPUtil.put(BaseApp.getAppContext(), "user_key", key);
        Map<String, Object> k = new HashMap<>();
        k.put("key", key);
        SPConfig.updateUserData(api.user_index(k).blockingFirst().getData());
        return TestSupport.store().findUser(key).get("id").getAsString();
    }

    /** Registers a new user through the app's register call (SMS code from the stand-in) and logs in. */
    static String newUser() {
        TestSupport.server();
        ApiService api = Api.getInstance().mApiService;
        String mobile = "137" + (10000000 + (int) (Math.random() * 89999999));
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "2");
        api.send_code(map).blockingFirst();
        map.put("code", TestSupport.store().smsCode(mobile));
        map.put("password", "123456");
        map.put("confirm_password", "123456");
        api.register(map).blockingFirst();
        return login(mobile);
    }

    /** Shows the pager's page i (its fragment loads when it becomes visible) and returns the page's view. */
    static View page(ViewPager pager, int i) {
        pager.setCurrentItem(i);
        ShadowLooper.idleMainLooper();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** ButterKnife's click guard is static; a test that ended before it was re-enabled leaves it off. */
    private static void debounceOff() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    /** Starts the activity as Android would; close() ends it, so that it leaves no EventBus subscriber behind. */
    static <T extends Activity> T start(Class<T> c, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
        STARTED.add(controller);
        return controller.get();
    }

    static void close() {
        for (ActivityController<?> c : STARTED) {
            c.pause().stop().destroy();
        }
        STARTED.clear();
        debounceOff();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(com.torvelio.ggdr.R.id.mRefreshView);
    }

    static String text(RecyclerView rv, int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The row at position, after laying the list out. */
    static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static void waitRows(RecyclerView rv, int n) {
        TestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == n);
    }

    static void waitToast(String text) {
        TestSupport.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks the confirm button of the prompt dialog shown last. */
    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(com.yang.base.R.id.dlg_prompt_confirm).performClick();
    }

    /** Clicks the TextView with this text in the dialog shown last; false if there is none. */
    static boolean clickText(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        if (d != null) d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        if (found.isEmpty()) return false;
        found.get(0).performClick();
        return true;
    }

    /** Lets a second second pass, so that a click guarded by SafeClickListener counts again. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
