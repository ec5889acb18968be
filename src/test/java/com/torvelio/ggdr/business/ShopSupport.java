package com.torvelio.ggdr.business;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.TestSupport;
import com.yang.base.utils.system.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the shop and product tests: screens opened as the app opens them, a logged-in buyer, clicks. */
class ShopSupport {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Destroys what the test opened, so its EventBus subscribers don't hear the next test. */
    void closeAll() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        opened.clear();
        logout();
    }

    /** A new account copied from the seeded person (13900000000), running shop shopId ("" none), logged in as the login screen leaves it. */
    static JsonObject login(String shopId) {
        Store store = TestSupport.store();
        JsonObject u = Store.copy(store.find("users", "mobile", "13900000000"));
        String id = store.nextId();
        u.addProperty("id", id);
        u.addProperty("mobile", "135" + String.format("%08d", Long.parseLong(id)));
        u.addProperty("shop_id", shopId);
        u.addProperty("key", store.newToken());
        store.add("users", u);
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", Store.str(u, "key"));
        return u;
    }

    static void logout() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", "");
    }

    static Intent extras(String... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) i.putExtra(kv[k], kv[k + 1]);
        return i;
    }

    /** Clicks after the app's double-click guard (SafeClickListener waits 1 s). */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextClass() {
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of one view id in every row of a list. */
    static List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) out.add(text(row(rv, i), id));
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The showing dialog that holds the view id. */
    static Dialog dialog(int id) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && d.findViewById(id) != null) found = d;
        return found;
    }

    /** The user's drag upwards at the end of a refresh layout's content, which loads the next page. */
    static void pullUp(View layout) {
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 8000);   // all of the content shown: nothing left to scroll
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 100, m[1], 0));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
