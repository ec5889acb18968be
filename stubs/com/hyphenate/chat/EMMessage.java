// Stand-in for the Hyphenate chat SDK's com.hyphenate.chat.EMMessage (chat service, not rebuilt):
// a text message with its sender, receiver, time and string attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;
    private final Map<String, String> attributes = new HashMap<>();
    volatile boolean unread;

    private EMMessage(String from, String to, long msgTime, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    /** A text message from the logged-in account to the given peer. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, System.currentTimeMillis(),
                new EMTextMessageBody(content));
    }

    EMMessage copyUnread() {
        EMMessage copy = new EMMessage(from, to, msgTime, body);
        synchronized (attributes) {
            copy.attributes.putAll(attributes);
        }
        copy.unread = true;
        return copy;
    }

    public String getFrom() {
        return from;
    }

    /** Sends the message as another account, e.g. a shop writing to the logged-in user. */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public void setAttribute(String name, String value) {
        synchronized (attributes) {
            attributes.put(name, value);
        }
    }

    public String getStringAttribute(String name, String defaultValue) {
        synchronized (attributes) {
            String value = attributes.get(name);
            return value != null ? value : defaultValue;
        }
    }
}
