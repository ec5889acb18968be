/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 退出登录
 */
public class ExitLoginEvent {
    public ExitLoginEvent() {
    }
}
