/*
 * Immutable order entry built only by its constructor: a name, an int icon and orderNumber.
 */
package com.torvelio.ggdr.ui.me.bean;

public class MeMyOrderBean {

    private String orderName;
    private int orderIcon;
    /**
     * Held as a String, so it can be shown as text directly and must be parsed before counting.
     */
    private String orderNumber;

    public MeMyOrderBean(String orderName, int orderIcon, String orderNumber) {
        this.orderName = orderName;
        this.orderIcon = orderIcon;
        this.orderNumber = orderNumber;
    }

    public String getOrderName() {
        return orderName;
    }

    public int getOrderIcon() {
        return orderIcon;
    }

    public String getOrderNumber() {
        return orderNumber;
    }
}
