/*
 * Event carrying one title string, fixed at construction.
 */
package com.torvelio.ggdr.event;

/**
 * 个人资料、密码修改成功
 */
public class MessageEvent {

    private String title;

    public MessageEvent(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
