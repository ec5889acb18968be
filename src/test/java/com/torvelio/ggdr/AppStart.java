/*
 * Drives the app from launch to the main screen under Robolectric and records each screen it
 * reaches as a PNG plus a text file of its visible texts. start() brings up the local shop server
 * and stores a location in preferences. It then launches the manifest's launcher activity, grants
 * whatever permissions that activity requested and lets three seconds of main-looper time pass
 * before opening the next started screen. If that screen holds the guide pager, it is saved, paged
 * to its end and left through its button. The four bottom-bar tabs are then clicked in turn and
 * saved.
 */
package com.torvelio.ggdr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yang.base.utils.system.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command, not a test: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 * Robolectric plays the host: it starts the shop server stand-in, then the manifest's launcher
 * activity, allows the permissions the splash asks for, follows the splash (and the guide on a first
 * start) to the main screen and opens its four tabs. Each screen is written to target/start/NAME.png
 * and its visible texts to target/start/NAME.txt.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * Relative to the working directory; created on the first save.
     */
    private final File dir = new File("target/start");

    @Test
    public void start() throws Exception {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        // The device's location fix, as AMapLocUtils stores it: AMap's location SDK gets none here.
        SPUtil.put(app, "latitude", 30.2741);
        SPUtil.put(app, "longitude", 120.1551);
        SPUtil.put(app, "city", "杭州市");
        // Taken from the package manager, so whichever activity the manifest marks as launcher is
        // the one started.
        Activity activity = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        save(activity, "1-welcome");
        Activity welcome = activity;
        // The request appears only after some main-looper work, so the looper is run until one is
        // recorded.
        TestSupport.waitFor(() -> shadowOf(welcome).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(welcome).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        // A zero-filled int array reads as PERMISSION_GRANTED for every permission, matching the
        // grant made just above.
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Moves the main looper's clock three seconds ahead, so posts the splash delays by up to
        // that long run before the next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity = open(shadowOf(welcome).getNextStartedActivity());
        ViewPager pager = activity.findViewById(R.id.act_guide_vp);
        // A null pager means the screen just opened is not the guide, so the main screen is
        // expected here directly.
        if (pager != null) {
            // Waits until the first page's image is set, so the saved picture is not blank.
            TestSupport.waitFor(() -> ((ImageView) pager.getChildAt(0)).getDrawable() != null);
            save(activity, "2-guide");
            // The button is clicked from the last page, e.g. page 2 of a three-page guide.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            activity.findViewById(R.id.act_guide_btn).performClick();
            activity = open(shadowOf(activity).getNextStartedActivity());
        }
        ViewGroup bar = activity.findViewById(R.id.act_main_bnb);
        String[] tabs = {"home", "business", "cart", "me"};
        // Index i is child i of the bottom bar, so the saved files run from 3-main-home to
        // 6-main-me.
        for (int i = 0; i < tabs.length; i++) {
            bar.getChildAt(i).performClick();
            save(activity, (3 + i) + "-main-" + tabs[i]);
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must be explicit: getComponent() has to name a class on the test classpath,
        // or the lookup throws.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so it is showing before it
        // is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the server's answers and the images arrive, then writes the screen and its texts. */
    private void save(Activity activity, String name) throws Exception {
        // A fixed two seconds of wall time. During it, waitFor keeps idling the main looper so
        // server answers and images can land.
        long end = System.currentTimeMillis() + 2000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        Files.write(new File(dir, name + ".txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("start: " + name + " (" + activity.getClass().getSimpleName() + ")");
    }

    private static void collect(View view, StringBuilder texts) {
        // A view that is hidden or wholly off screen is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are dropped; each remaining text takes one line, in depth-first view order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
