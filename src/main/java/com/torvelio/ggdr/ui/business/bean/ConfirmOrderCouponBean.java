package com.torvelio.ggdr.ui.business.bean;

/**
 * A fixed choice in a selection dialog (id and its text).
 */
public class ConfirmOrderCouponBean {

    private String id;
    private String money;

    public ConfirmOrderCouponBean(String id, String money) {
        this.id = id;
        this.money = money;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }
}
