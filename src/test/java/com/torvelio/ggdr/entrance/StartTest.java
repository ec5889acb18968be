/*
 * Robolectric tests that drive the app's launch path: the splash asks for permissions, the launch
 * helper answers them, and each test then checks which screen starts next and which preferences
 * were written. setUp calls TestSupport.server() and stores a latitude and longitude in SPUtil
 * before every test. Tests that edit the store's config object put the old value back in a finally
 * block, so later tests see the seeded data. The Welcome_State preference chooses between the
 * guide and the main screen. The cart tests build MainActivity directly, either with an intent
 * extra or with seeded cart rows.
 */
package com.torvelio.ggdr.entrance;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.event.ShoppingCartEvent;
import com.torvelio.ggdr.ui.entrance.activity.GuideActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.entrance.activity.WelcomeActivity;
import com.yang.base.utils.system.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: splash (WelcomeActivity), guide, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The Robolectric application, used by setUp and launch for preferences, system services and
     * shadows.
     */
    private Application app;

    @Before
    public void setUp() {
        // Called first in every test, before the application is fetched or any activity is built.
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "latitude", 30.2741); // the device's fix for the shops tab, as AMapLocUtils stores it
        SPUtil.put(app, "longitude", 120.1551);
    }

    @Test
    public void firstStartGoesThroughGuideToMain() {
        // With no Welcome_State stored, a granted launch leads to the guide.
        // getNextStartedActivity removes the intent it returns, so each later check sees only
        // newer starts.
        WelcomeActivity welcome = launch(PackageManager.PERMISSION_GRANTED);
        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.act_guide_vp);
        View button = guide.findViewById(R.id.act_guide_btn);
        assertEquals(2, pager.getAdapter().getCount()); // the server's two guide images
        // With two pages the button is hidden on page 0 and appears only once setCurrentItem(1)
        // reaches the last page.
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, button.getVisibility());
        // The tap must start MainActivity, finish the guide and store Welcome_State=true, which is
        // what sends later launches straight to the main screen.
        button.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        assertEquals(true, SPUtil.get(app, "Welcome_State", false));
    }

    @Test
    public void aSingleGuideImageShowsTheButtonAtOnce() {
        // The store's config object is edited in place, so the original guide array is kept here
        // and put back in finally; otherwise later tests would see one image.
        JsonObject config = TestSupport.store().object("config");
        JsonArray guide = config.getAsJsonArray("guide");
        JsonArray one = new JsonArray();
        one.add(guide.get(0));
        config.add("guide", one);
        try {
            WelcomeActivity welcome = launch(PackageManager.PERMISSION_GRANTED);
            // The guide screen is built from the intent the splash started.
            GuideActivity guideScreen = TestSupport.start(shadowOf(welcome).getNextStartedActivity());
            assertEquals(1, ((ViewPager) guideScreen.findViewById(R.id.act_guide_vp)).getAdapter().getCount());
            // With one image the only page is also the last page, so the button shows without any
            // swipe.
            assertEquals(View.VISIBLE, guideScreen.findViewById(R.id.act_guide_btn).getVisibility());
        } finally {
            config.add("guide", guide);
        }
    }

    @Test
    public void aFailedStartPageStillLeadsOn() {
        JsonObject config = TestSupport.store().object("config");
        JsonArray guide = config.getAsJsonArray("guide");
        config.remove("guide"); // the server answers the start page with an error
        try {
            WelcomeActivity welcome = launch(PackageManager.PERMISSION_GRANTED);
            // Even after the error the splash still moves on to the guide, because Welcome_State
            // is unset.
            assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            config.add("guide", guide);
        }
    }

    @Test
    public void laterStartGoesStraightToMain() {
        // Welcome_State=true marks the guide as seen, so the same granted launch skips
        // GuideActivity and finishes the splash.
        SPUtil.put(app, "Welcome_State", true);
        WelcomeActivity welcome = launch(PackageManager.PERMISSION_GRANTED);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void deniedPermissionsStopOnlineButNotOffline() {
        // A denial while a network is active shows a dialog and starts nothing, so the next
        // started activity is null.
        WelcomeActivity online = launch(PackageManager.PERMISSION_DENIED);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(online).getNextStartedActivity());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the device look offline; a second launch with the same
        // denial must then still reach MainActivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        WelcomeActivity offline = launch(PackageManager.PERMISSION_DENIED);
        // In the offline case the permission request includes WRITE_SETTINGS, read from the last
        // request the splash made.
        assertTrue(Arrays.asList(shadowOf(offline).getLastRequestedPermission().requestedPermissions)
                .contains(android.Manifest.permission.WRITE_SETTINGS));
        assertEquals(MainActivity.class.getName(), shadowOf(offline).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cartExtraSelectsCartTab() {
        // The "type"="shoppingCart" extra selects the cart page, which is ViewPager index 2.
        Intent cart = new Intent(app, MainActivity.class).putExtra("type", "shoppingCart");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, cart).setup().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.act_main_vp)).getCurrentItem());

        // A second MainActivity starts on index 0 without the extra; passing the same intent
        // through newIntent must move it to index 2, so the extra is also read on a new intent.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = again.get().findViewById(R.id.act_main_vp);
        assertEquals(0, pager.getCurrentItem());
        again.newIntent(cart);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void homeCartCountShowsOnBar() {
        // Seeds a user with a fresh id and token plus two cart rows owned by that user, then
        // stores the token as user_key so the app makes its requests as that user.
        Store store = TestSupport.store();
        JsonObject user = new JsonObject();
        user.addProperty("id", store.nextId());
        user.addProperty("key", store.newToken());
        store.add("users", user);
        for (String sku : new String[]{"1001", "1005"}) {
            JsonObject line = new JsonObject();
            line.addProperty("id", store.nextId());
            line.addProperty("user_id", Store.str(user, "id"));
            line.addProperty("item_sku_id", sku);
            store.add("cart", line);
        }
        SPUtil.put(app, "user_key", Store.str(user, "key"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 2 of the bottom bar is the cart tab; its badge is the second child of the tab's
        // first child, as this layout nests it.
        ViewGroup cartTab = (ViewGroup) ((ViewGroup) main.findViewById(R.id.act_main_bnb)).getChildAt(2);
        TextView badge = (TextView) ((ViewGroup) cartTab.getChildAt(0)).getChildAt(1);
        // The badge reads "2" once the cart load arrives, one for each seeded row.
        TestSupport.waitFor(() -> badge.isShown() && "2".equals(badge.getText().toString()));

        EventBus.getDefault().post(new ShoppingCartEvent("删除购物车成功", 0)); // home reloads and sends the count
        // After the delete event the badge must stay visible.
        assertTrue(badge.isShown());
        // An add event carries its own count, 3 here, and the badge must show it at once, since
        // there is no wait before the check.
        EventBus.getDefault().post(new ShoppingCartEvent("加入购物车成功", 3));
        assertEquals("3", badge.getText().toString());
    }

    /** Starts the launcher activity, then answers its permission request as the user would. */
    private WelcomeActivity launch(int answer) {
        // The launcher intent must resolve to WelcomeActivity, so the test starts the same screen
        // that tapping the app icon starts.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        // Waits until the splash asks for permissions; every permission in that request then gets
        // the same answer.
        TestSupport.waitFor(() -> shadowOf(welcome).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        shadowOf(welcome).getNextStartedActivity(); // the system's permission dialog
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, answer);
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // On a grant the shadow application is given the permissions too, so later permission
            // checks agree with the answer.
            shadowOf(app).grantPermissions(request.requestedPermissions);
        }
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Advances the main looper by three seconds so that work the splash posts with a delay
        // runs before the caller checks the next started activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return welcome;
    }
}
