package com.torvelio.ggdr.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.yang.base.utils.system.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the home tests: screens opened as the app does, list rows, a logged-in user. */
class HomeSupport {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** The main screen after the splash has stored the device's position (as AMapLocUtils does). */
    MainActivity main() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "latitude", 30.2741);
        SPUtil.put(RuntimeEnvironment.getApplication(), "longitude", 120.1551);
        SPUtil.put(RuntimeEnvironment.getApplication(), "city", "杭州市");
        return open(MainActivity.class, new Intent());
    }

    /** Destroys what the test opened, so its EventBus subscribers don't hear the next test. */
    void closeAll() {
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click guard open again
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        controllers.clear();
    }

    /** A new person account copied from the seeded one (13900000000), logged in as the login screen leaves it. */
    static void login() {
        Store store = TestSupport.store();
        JsonObject u = Store.copy(store.find("users", "mobile", "13900000000"));
        String id = store.nextId();
        u.addProperty("id", id);
        u.addProperty("mobile", "136" + String.format("%08d", Long.parseLong(id)));
        u.addProperty("key", store.newToken());
        store.add("users", u);
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", Store.str(u, "key"));
    }

    /** Lets clicks pass the app's double-click guards (SafeClickListener waits 1 s). */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The screen the last tap started, checked to be cls. */
    static Intent opened(Class<?> cls) {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), i == null ? null : i.getComponent().getClassName());
        return i;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position,
                list.getItemIdAtPosition(position));
    }

    /** All texts under a view, each followed by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
