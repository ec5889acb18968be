/*
 * Sets up the application: it registers the activity lifecycle tracker and one global chat message
 * listener. That listener reposts incoming messages as events on the app's event bus.
 */
package com.torvelio.ggdr.application;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.torvelio.ggdr.event.EMMessageListenerEvent;
import com.torvelio.ggdr.util.EventBusUtil;
import com.yang.base.base.BaseApp;
import com.yang.base.swipeBack.ActivityLifecycleManage;

import java.util.List;

/**
 * 应用入口：Activity栈管理，环信全局消息监听（转成EMMessageListenerEvent）
 */
public class MyApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(ActivityLifecycleManage.getInstance());
        // MESSAGE_LISTENER is a static field, initialized when the class loads, so it is already
        // set when onCreate adds it.
        EMClient.getInstance().chatManager().addMessageListener(MESSAGE_LISTENER);
    }

    /**
     * 收到环信消息时发出EMMessageListenerEvent（首页消息数）
     */
    private static final EMMessageListener MESSAGE_LISTENER = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Only the new-message callback posts an event; the other callbacks have empty bodies,
            // so read, delivery, recall and change updates raise nothing.
            EventBusUtil.post(new EMMessageListenerEvent(messages));
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };
}
