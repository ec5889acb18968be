/*
 * Wraps a List of EMMessage as one event, keeping the caller's list reference rather than a copy.
 */
package com.torvelio.ggdr.event;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public class EMMessageListenerEvent {

    List<EMMessage> messages;

    public EMMessageListenerEvent(List<EMMessage> messages) {
        this.messages = messages;
    }

    public List<EMMessage> getMessages() {
        return messages;
    }
}
