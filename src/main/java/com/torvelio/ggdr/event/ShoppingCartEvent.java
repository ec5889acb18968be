/*
 * Event carrying a title and an int count, both fixed at construction and read through getters.
 */
package com.torvelio.ggdr.event;

/**
 * 购物车变化，count 为购物车数量
 */
public class ShoppingCartEvent {

    private String title;
    private int count;

    public ShoppingCartEvent(String title, int count) {
        this.title = title;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }
}
