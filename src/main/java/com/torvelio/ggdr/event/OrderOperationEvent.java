/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 订单操作
 */
public class OrderOperationEvent {
    public OrderOperationEvent() {
    }
}
