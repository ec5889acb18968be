/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 发起商贸合作
 */
public class BusinessCooperationEvent {
    public BusinessCooperationEvent() {
    }

}
