// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMChatManager (chat service, not
// rebuilt). Conversations are kept in memory per account. A sent message goes into the sender's
// conversation with the peer and, unread, into the peer's conversation with the sender; when the
// peer is the logged-in account, the message listeners receive it.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> accounts = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    /** A listener already registered is not added twice. */
    public void addMessageListener(EMMessageListener listener) {
        if (!messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    /** The logged-in account's conversations by peer id; the map is its own lock. */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    /** The logged-in account's conversation with this peer, or null. */
    public EMConversation getConversation(String id) {
        return getAllConversations().get(id);
    }

    public void loadAllConversations() {
    }

    public void sendMessage(EMMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        conversationWith(from, to).add(message);
        if (to.equals(from)) {
            return;
        }
        EMMessage received = message.copyUnread();
        conversationWith(to, from).add(received);
        if (to.equals(EMClient.getInstance().getCurrentUser())) {
            List<EMMessage> messages = Collections.singletonList(received);
            for (EMMessageListener listener : messageListeners) {
                listener.onMessageReceived(messages);
            }
        }
    }

    private synchronized Map<String, EMConversation> conversationsOf(String account) {
        if (account == null) {
            return Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
        }
        Map<String, EMConversation> conversations = accounts.get(account);
        if (conversations == null) {
            conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
            accounts.put(account, conversations);
        }
        return conversations;
    }

    private EMConversation conversationWith(String account, String peer) {
        Map<String, EMConversation> conversations = conversationsOf(account);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(peer);
            if (conversation == null) {
                conversation = new EMConversation(peer);
                conversations.put(peer, conversation);
            }
            return conversation;
        }
    }
}
