/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 添加商品
 */
public class AddGoodsEvent {
    public AddGoodsEvent() {
    }

}
