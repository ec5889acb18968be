/*
 * Tests the path from a presenter through the app's Api to its view, with the view calls recorded
 * in order. The first two tests run presenters against the shared shop server. They seed a user
 * and a points log row in its Store and check the success sequence and the login-failure sequence.
 * The other tests swap the Api singleton, by reflection, for one pointed at a local HttpServer
 * that answers every request with the status and body held in two static fields. They then check
 * how empty, failing, malformed and unreachable answers reach the view. restoreApi clears the
 * swapped instance after every test.
 */
package com.torvelio.ggdr.api;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.integralMall.bean.MineIntegralBean;
import com.torvelio.ggdr.ui.integralMall.contract.MineIntegralContract;
import com.torvelio.ggdr.ui.integralMall.presenter.MineIntegralPresenter;
import com.torvelio.ggdr.ui.me.contract.PersonalDataContract;
import com.torvelio.ggdr.ui.me.presenter.PersonalDataPresenter;
import com.torvelio.ggdr.ui.templateUse.bean.UseBean;
import com.yang.base.mvp.BaseView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import shopserver.Store;

import static org.junit.Assert.assertEquals;

/** The network layer: presenter → model → Api → RxResult → RxObserver → view. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    /** Records, in order, what a presenter does to its view. */
    static class Recorder implements BaseView {
        /**
         * Each callback appends one fixed entry, so a test can compare whole call sequences.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void showErrorMsg(String msg) {
            calls.add("error:" + msg);
        }

        @Override
        public void showErrorView() {
            calls.add("errorView");
        }

        @Override
        public void showLoadingDialog() {
            calls.add("show");
        }

        @Override
        public void dismissLoadingDialog() {
            calls.add("dismiss");
        }
    }

    static class PointsView extends Recorder implements MineIntegralContract.View {
        MineIntegralBean bean;

        @Override
        public void getMineIntegralSuccess(MineIntegralBean b) {
            bean = b;
            // A delivery on any thread other than the main one records a different entry, so the
            // sequence check fails.
            calls.add(Looper.myLooper() == Looper.getMainLooper() ? "data" : "data off the main thread");
        }
    }

    static class NameView extends Recorder implements PersonalDataContract.View {
        @Override
        public void setSuccess(UseBean info) {
            // Separates a success whose body is null from one that carries data.
            calls.add(info == null ? "null" : "data");
        }
    }

    /** What MineIntegralActivity.requestData sends. */
    private static Map<String, Object> firstPage(String key) {
        Map<String, Object> map = new HashMap<>();
        map.put("key", key);
        map.put("page", "1");
        map.put("pagesize", "10");
        return map;
    }

    @Test
    public void aPresenterCallGoesThroughTheServerAndBackToItsView() {
        TestSupport.server();
        Store store = TestSupport.store();
        JsonObject u = new JsonObject();
        // A fresh token becomes the user's key; the same key is sent as the request's key
        // parameter below.
        u.addProperty("key", store.newToken());
        u.addProperty("integral", 42);
        store.add("users", u);
        JsonObject log = new JsonObject();
        // The id is read from u after add, linking the log row to the stored user.
        log.addProperty("user_id", Store.str(u, "id"));
        log.addProperty("type", "1");
        log.addProperty("integral", "42");
        log.addProperty("remark", "注册奖励");
        log.addProperty("add_time", Store.now());
        store.add("integral_log", log);

        PointsView view = new PointsView();
        new MineIntegralPresenter(view).getMineIntegral(firstPage(Store.str(u, "key")));
        // Straight after the call only the loading dialog has been shown; the answer arrives later
        // on the main looper.
        assertEquals(Arrays.asList("show"), view.calls); // the request does not block the main thread
        TestSupport.waitFor(() -> view.calls.size() == 3);
        // On success the data callback comes before the dialog is dismissed.
        assertEquals(Arrays.asList("show", "data", "dismiss"), view.calls);
        assertEquals("42", view.bean.getIntegral());
        assertEquals("注册奖励", view.bean.getList().get(0).getRemark());
    }

    @Test
    public void theServersLoginMessageReachesTheViewUnchanged() {
        TestSupport.server();
        PointsView view = new PointsView();
        new MineIntegralPresenter(view).getMineIntegral(firstPage("no-such-key"));
        TestSupport.waitFor(() -> view.calls.size() == 3);
        // On failure the order flips: dismiss first, then an error whose text must equal
        // ApiService.LOGIN_FAIL.
        assertEquals(Arrays.asList("show", "dismiss", "error:" + ApiService.LOGIN_FAIL), view.calls);
    }

    // ------------------------------------------------ answers the stand-in never gives, from a server of our own

    private static volatile int status;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile;
     * setNickname sets both before each request.
     */
    private static volatile String body;

    /** Starts a server answering every call with status and body, and makes the app's Api use it. */
    private static HttpServer fakeServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            InputStream in = ex.getRequestBody();
            // The request body is read to its end before the answer is sent.
            while (in.read() >= 0) {
                // drain the form
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The exact byte count is sent as the content length, e.g. 4 for "oops".
            ex.sendResponseHeaders(status, b.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(b);
            }
        });
        http.start();
        // The new Api is built while the property points at this server. The earlier value, or its
        // absence, is then restored, so a later TestSupport.server() does not take this address as
        // the shared server.
        String was = System.getProperty("ggdr.server");
        System.setProperty("ggdr.server", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
        // The constructor is not public, so it is opened by reflection.
        Constructor<Api> c = Api.class.getDeclaredConstructor();
        c.setAccessible(true);
        setApi(c.newInstance());
        if (was == null) System.clearProperty("ggdr.server");
        else System.setProperty("ggdr.server", was);
        return http;
    }

    private static void setApi(Api api) throws Exception {
        // Writes the static sInstance field directly; null clears it.
        Field f = Api.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, api);
    }

    @After
    public void restoreApi() throws Exception {
        // Without this, later tests would keep sending requests to a local server that has been
        // stopped.
        setApi(null);
    }

    /** SetNicknameActivity's call; returns what its view saw after the loading dialog. */
    private static List<String> setNickname(int status, String body) {
        // Set before the request because the handler reads both fields at the moment it answers.
        NetworkTest.status = status;
        NetworkTest.body = body;
        NameView view = new NameView();
        Map<String, Object> map = new HashMap<>();
        map.put("key", "k");
        map.put("nickname", "王五");
        new PersonalDataPresenter(view).set(map);
        // Three calls are expected: show, then either the result and dismiss, or dismiss and an
        // error.
        TestSupport.waitFor(() -> view.calls.size() == 3);
        assertEquals("show", view.calls.get(0));
        // Returns the two calls that follow show, in order.
        return view.calls.subList(1, 3);
    }

    @Test
    public void anAnswerWithoutDataOrMessageStillClosesTheLoadingDialog() throws Exception {
        HttpServer http = fakeServer();
        try {
            // A code of 1 with null data still ends in a success call and a dismiss; a code of 0
            // with no msg gives the error 请求失败.
            assertEquals(Arrays.asList("data", "dismiss"), setNickname(200, "{\"code\":1,\"msg\":\"成功\",\"data\":null}"));
            assertEquals(Arrays.asList("dismiss", "error:请求失败"), setNickname(200, "{\"code\":0,\"data\":null}"));
        } finally {
            http.stop(0);
        }
    }

    @Test
    public void serverNetworkAndParseFailuresGiveShortChineseMessages() throws Exception {
        HttpServer http = fakeServer();
        try {
            // A 500 status, a body that is not JSON and a JSON body whose data is an array each
            // end in dismiss and a fixed message.
            assertEquals(Arrays.asList("dismiss", "error:服务器异常，请稍后重试"), setNickname(500, "oops"));
            assertEquals(Arrays.asList("dismiss", "error:数据解析错误"), setNickname(200, "服务器维护中"));
            assertEquals(Arrays.asList("dismiss", "error:数据解析错误"), setNickname(200, "{\"code\":1,\"data\":[1]}"));
        } finally {
            http.stop(0);
        }
        // Runs after stop, so the Api still aims at a closed port and the connection fails; the
        // status and body set here are never sent.
        assertEquals(Arrays.asList("dismiss", "error:网络连接失败，请检查网络"), setNickname(200, ""));
    }
}
