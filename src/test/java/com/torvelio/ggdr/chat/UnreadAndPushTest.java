package com.torvelio.ggdr.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.entrance.activity.MainActivity;
import com.torvelio.ggdr.ui.me.activity.MyNewsActivity;
import com.yang.base.utils.system.SPUtil;

import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Unread counts of incoming chat messages (home badge, conversation list, app icon) and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class UnreadAndPushTest {

    private static final String SHOP = "13800000000";
    private static final String BUYER = "13900000000";
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeAll() {
        ShadowLooper.idleMainLooper();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    /** A new buyer, logged in to the shop server and the chat service as the login screen leaves it. */
    private static String login() {
        TestSupport.server();
        Store store = TestSupport.store();
        JsonObject u = Store.copy(store.find("users", "mobile", BUYER));
        String id = store.nextId();
        String mobile = "137" + String.format("%08d", Long.parseLong(id));
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("key", store.newToken());
        store.add("users", u);
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", Store.str(u, "key"));
        EMClient.getInstance().login(mobile, "123456", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        return mobile;
    }

    /** The main screen after the splash has stored the device's position. */
    private MainActivity home() {
        Context app = RuntimeEnvironment.getApplication();
        SPUtil.put(app, "latitude", 30.2741);
        SPUtil.put(app, "longitude", 120.1551);
        SPUtil.put(app, "city", "杭州市");
        return open(MainActivity.class, new Intent()).get();
    }

    /** The peer writes to the logged-in account through the chat stand-in. */
    private static void receive(String from, String text) {
        EMMessage m = EMMessage.createTxtSendMessage(text, EMClient.getInstance().getCurrentUser());
        m.setFrom(from);
        EMClient.getInstance().chatManager().sendMessage(m);
    }

    private static String texts(View v) {
        if (v instanceof TextView) return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static String badge(TextView v) {
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "hidden";
    }

    @Test
    public void incomingMessagesRaiseTheHomeAndIconBadgesExceptFromTheOpenChat() {
        login();
        ShadowBuild.setManufacturer("samsung");
        MainActivity main = home();
        RecyclerView hot = main.findViewById(R.id.rv_home_hot_business);
        TestSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        TextView number = main.findViewById(R.id.tv_home_title_news_number);
        assertEquals("hidden", badge(number));

        receive(SHOP, "在吗");
        assertEquals("1", badge(number));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("badge_count", -1)); // and the app icon's

        // While the shop's chat is open its messages are read there and don't count.
        ActivityController<ChatActivity> chat = open(ChatActivity.class, new Intent(main, ChatActivity.class)
                .putExtra("chatType", 1).putExtra("userId", SHOP).putExtra("name", "达人旗舰店").putExtra("portrait", "shop.png"));
        receive(SHOP, "发货了");
        assertEquals("1", badge(number));
        receive(BUYER, "你好");
        assertEquals("2", badge(number));
        opened.remove(chat);
        chat.pause().stop().destroy();
        receive(SHOP, "收到了吗");
        assertEquals("3", badge(number));

        // The messages screen lists both, newest first, with the server's names and avatars and the unread counts.
        MyNewsActivity news = open(MyNewsActivity.class, new Intent(main, MyNewsActivity.class)).get();
        EaseConversationList list = news.findViewById(R.id.list);
        TestSupport.waitFor(() -> "普通用户".equals(list.getItem(1).getLastMessage().getStringAttribute("to_username", "")));
        String first = texts(list.getAdapter().getView(0, null, list)); // name|last message|time|unread|
        assertTrue(first, first.startsWith("达人旗舰店|收到了吗|") && first.endsWith("|1|"));
        String second = texts(list.getAdapter().getView(1, null, list));
        assertTrue(second, second.startsWith("普通用户|你好|") && second.endsWith("|1|"));
        String logo = TestSupport.server() + "files/seed/shop1.png";
        assertEquals(logo, list.getItem(0).getLastMessage().getStringAttribute("to_headportrait", ""));

        // Opening the shop's conversation takes its unread message off the home badge.
        list.performItemClick(null, 0, 0);
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(SHOP + " 达人旗舰店 " + logo + " 1 0", open.getStringExtra("userId") + " " + open.getStringExtra("name")
                + " " + open.getStringExtra("portrait") + " " + open.getStringExtra("my_type") + " " + open.getStringExtra("type"));
        assertEquals(1, open.getIntExtra("chatType", 0));
        assertEquals("2", badge(number));
    }

    @Test
    public void readingMoreThanTheBadgeCountedHidesIt() {
        login();
        ShadowBuild.setManufacturer("samsung");
        receive(SHOP, "在吗"); // before the home tab listens
        MainActivity main = home();
        RecyclerView hot = main.findViewById(R.id.rv_home_hot_business);
        TestSupport.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() > 0);
        receive(SHOP, "发货了");
        TextView number = main.findViewById(R.id.tv_home_title_news_number);
        assertEquals("1", badge(number));

        MyNewsActivity news = open(MyNewsActivity.class, new Intent(main, MyNewsActivity.class)).get();
        EaseConversationList list = news.findViewById(R.id.list);
        TestSupport.waitFor(() -> "达人旗舰店".equals(list.getItem(0).getLastMessage().getStringAttribute("to_username", "")));
        list.performItemClick(null, 0, 0);
        assertEquals("hidden", badge(number));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(0, sent.get(sent.size() - 1).getIntExtra("badge_count", -1)); // and the app icon's
    }

    @Test
    public void orderMessagesCountOnHomeUntilRead() {
        Store store = TestSupport.store();
        String uid = Store.str(store.find("users", "mobile", login()), "id");
        for (String sn : new String[]{"202401011200001", "202401011200002"}) {
            TestSupport.put("order_news", "user_id", uid, "order_id", "101", "order_sn", sn, "state", "订单已发货", "logo", "",
                    "name", "名片", "is_look", "1", "add_time", Store.now());
        }
        MainActivity main = home();
        TextView number = main.findViewById(R.id.tv_home_title_news_number);
        TestSupport.waitFor(() -> "2".equals(badge(number)));

        MyNewsActivity news = open(MyNewsActivity.class, new Intent(main, MyNewsActivity.class)).get();
        ((ViewPager) news.findViewById(R.id.vp_news)).setCurrentItem(1);
        TestSupport.waitFor(() -> "hidden".equals(badge(number)));
    }

    @Test
    public void homeLetterOpensMessagesAndClearsTheIconBadge() {
        login();
        ShadowBuild.setManufacturer("samsung");
        MainActivity main = home();
        main.findViewById(R.id.fl_home_title_news).performClick();
        assertEquals(MyNewsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent badge = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals(0, badge.getIntExtra("badge_count", -1));
    }

    @Test
    public void pushShowsANotificationThatOpensTheOrderTab() throws Exception {
        login();
        Context app = RuntimeEnvironment.getApplication();
        JSONObject extras = new JSONObject().put("nickname", "订单消息").put("content", "您的订单已发货")
                .put("id", "42").put("add_time", "12-17 10:00").put("logo", TestSupport.server() + "files/seed/push.png");
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, extras.toString()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        TestSupport.waitFor(() -> shadowOf(manager).getNotification(42) != null);
        Notification n = shadowOf(manager).getNotification(42);
        assertEquals(R.mipmap.logo, n.icon);
        View shown = n.contentView.apply(app, null);
        assertEquals("订单消息|12-17 10:00|您的订单已发货|", texts(shown));

        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MyNewsActivity.class.getName(), tap.getComponent().getClassName());
        MyNewsActivity news = open(MyNewsActivity.class, tap).get();
        assertEquals(1, ((ViewPager) news.findViewById(R.id.vp_news)).getCurrentItem());
        // The messages screen clears the shown notifications.
        assertEquals(0, shadowOf(manager).size());
    }
}
