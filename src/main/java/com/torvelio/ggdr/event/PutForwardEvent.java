/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 交易密码更新
 */
public class PutForwardEvent {
    public PutForwardEvent() {
    }
}
