package com.torvelio.ggdr;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.torvelio.ggdr.api.Api;
import com.yang.base.utils.system.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;
import shopserver.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: the shop server stand-in on this machine, and waiting for the app's
 * background work to reach the main thread.
 */
public final class TestSupport {

    private TestSupport() {
    }

    private static ShopServer sServer;

    /**
     * Starts the server stand-in once per JVM and points the app at it (the ggdr.server setting);
     * gives the device a position (the ggdr.location setting) when none is set.
     */
    public static synchronized String server() {
        // ButterKnife's click guard is re-opened by a post that an earlier test may have left unrun.
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (System.getProperty("ggdr.location") == null) {
            System.setProperty("ggdr.location", "30.2741,120.1551,浙江省,杭州市,西湖区,文三路");
        }
        String url = System.getProperty("ggdr.server");
        if (url == null) {
            sServer = ShopServer.start(0);
            url = sServer.url();
            System.setProperty("ggdr.server", url);
        }
        return url;
    }

    /** The in-process stand-in's data (e.g. the SMS codes it made), for tests that read what it kept. */
    public static Store store() {
        server();
        if (sServer == null) {
            throw new IllegalStateException("the shop server was started outside this class loader");
        }
        return sServer.store();
    }

    /** Puts a row into a section of the server stand-in's data. */
    public static void put(String section, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        store().add(section, o);
    }

    /** Runs the main looper until done holds (network answers come back on it), or fails after 60 s. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts the activity that an Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent i) {
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the activity starts, waiting for it. */
    public static Intent next(Activity a) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(a).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Logs a user in (password 123456) through the app's own call and keeps the token where the login screen does. */
    public static void login(String mobile) {
        Map<String, Object> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("password", "123456");
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key",
                Api.getInstance().mApiService.login(login).blockingFirst().getData().getToken());
    }

    /** The page that a web screen (e.g. an agreement) loads, fetched from where its web view points. */
    public static String loadedPage(Activity a, int webView) {
        try (InputStream in = new URL(shadowOf((android.webkit.WebView) a.findViewById(webView)).getLastLoadedUrl()).openStream()) {
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
