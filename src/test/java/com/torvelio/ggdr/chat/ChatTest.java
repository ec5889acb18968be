package com.torvelio.ggdr.chat;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.torvelio.ggdr.R;
import com.torvelio.ggdr.TestSupport;
import com.torvelio.ggdr.ui.ease.ChatActivity;
import com.torvelio.ggdr.ui.me.activity.MyNewsActivity;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.yang.base.utils.system.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static shopserver.Store.str;

/** Chat with a shop: sending through the chat stand-in, an incoming message, the conversation list. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    private static final String SHOP = "13800000000";

    @Test
    public void buyerChatsWithShopAndSeesTheConversationListed() {
        TestSupport.server();
        Store store = TestSupport.store();
        JsonObject u = Store.copy(store.find("users", "mobile", "13900000000"));
        String id = store.nextId();
        String mobile = "135" + String.format("%08d", Long.parseLong(id));
        u.addProperty("id", id);
        u.addProperty("mobile", mobile);
        u.addProperty("key", store.newToken());
        store.add("users", u);
        SPUtil.put(RuntimeEnvironment.getApplication(), "user_key", str(u, "key"));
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

        // The extras of the product and shop pages' 客服.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("chatType", 1)
                .putExtra("userId", SHOP).putExtra("name", "达人旗舰店").putExtra("portrait", "shop.png");
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = c.get();
        ((EditText) chat.findViewById(R.id.et_chat_input)).setText("有货吗" + id);
        chat.findViewById(R.id.tv_chat_send).performClick();

        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(SHOP);
        EMMessage sent = conversation.getLastMessage();
        assertEquals("有货吗" + id, sent.getBody().getMessage());
        assertEquals("达人旗舰店", sent.getStringAttribute("to_username", ""));
        assertEquals("shop.png", sent.getStringAttribute("to_headportrait", ""));
        TestSupport.waitFor(() -> store.find("chat_log", "content", "有货吗" + id) != null);
        JsonObject log = store.find("chat_log", "content", "有货吗" + id);
        assertEquals(id + " " + SHOP, str(log, "user_id") + " " + str(log, "userId"));
        ListView messages = chat.findViewById(R.id.lv_chat);
        assertEquals(1, messages.getAdapter().getCount());

        // The shop answers: MyApp's listener posts EMMessageListenerEvent and the open chat shows it, read.
        EMMessage answer = EMMessage.createTxtSendMessage("有的", mobile);
        answer.setFrom(SHOP);
        EMClient.getInstance().chatManager().sendMessage(answer);
        TestSupport.waitFor(() -> messages.getAdapter().getCount() == 2);
        assertEquals(0, conversation.getUnreadMsgCount());
        c.pause().stop().destroy();

        TestScheduler io = new TestScheduler(); // holds the shop names' request
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        MyNewsActivity news = Robolectric.buildActivity(MyNewsActivity.class).setup().get();
        EaseConversationList list = news.findViewById(R.id.list);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(SHOP, list.getItem(0).conversationId());
        assertEquals("有的", list.getItem(0).getLastMessage().getBody().getMessage());
        list.performItemClick(null, 0, 0); // tapped before the names arrive
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(SHOP, open.getStringExtra("userId"));
        io.triggerActions();
        RxJavaPlugins.reset();
        TestSupport.waitFor(() -> "达人旗舰店".equals(list.getItem(0).getLastMessage().getStringAttribute("to_username", "")));
        list.performItemClick(null, 0, 0);
        assertEquals("达人旗舰店", shadowOf(news).getNextStartedActivity().getStringExtra("name"));
    }
}
