package com.torvelio.ggdr.event;

/**
 * @description 类描述 商品模板操作
 */
public class AddGoodsModelEvent {
    /**
     * Carries no data; subscribers react to the event type alone.
     */
    public AddGoodsModelEvent() {
    }
}
