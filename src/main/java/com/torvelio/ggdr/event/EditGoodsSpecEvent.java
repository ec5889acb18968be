/*
 * Has no fields, so only its type tells it apart from other events.
 */
package com.torvelio.ggdr.event;

/**
 * 编辑商品规格
 */
public class EditGoodsSpecEvent {
    public EditGoodsSpecEvent() {
    }

}
