/*
 * Event carrying one int count, fixed at construction.
 */
package com.torvelio.ggdr.event;

/**
 * 已读消息数量，首页消息数减去它
 */
public class ImMessageSizeEvent {

    private int cont;

    public ImMessageSizeEvent(int cont) {
        this.cont = cont;
    }

    public int getCont() {
        return cont;
    }
}
