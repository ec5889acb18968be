/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 添加银行卡
 */
public class AddBankEvent {
    public AddBankEvent() {
    }
}
