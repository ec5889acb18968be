/*
 * Event holding one int type set at construction.
 */
package com.torvelio.ggdr.event;

/**
 * 商家审核页面关闭
 */
public class PayEvent {

    private int type;

    public PayEvent(int type) {
        this.type = type;
    }
}
