/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * @描述 购买积分
 */
public class IntegralOrderEvent {
    public IntegralOrderEvent() {
    }
}
