/*
 * Implements the chat-messages repository contract without declaring any methods.
 */
package com.torvelio.ggdr.ui.me.model;

import com.torvelio.ggdr.ui.me.contract.ChatMessagesContract;

public class ChatMessagesModel implements ChatMessagesContract.Repository {
}
