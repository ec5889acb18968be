/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 我的页面红点更新
 */
public class MyNewsEvent {
    public MyNewsEvent() {
    }
}
