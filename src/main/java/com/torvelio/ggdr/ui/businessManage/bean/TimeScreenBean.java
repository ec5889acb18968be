/*
 * Holds four order report totals, money, orders, users and goods, each as a string that must be
 * parsed before arithmetic; a field stays null until its setter runs.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

/**
 * 订单报表
 */
public class TimeScreenBean {

    /**
     * Kept as text, so it keeps whatever decimal format it was set with.
     */
    private String total_money;
    private String total_order;
    private String total_user;
    private String total_goods;

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getTotal_order() {
        return total_order;
    }

    public void setTotal_order(String total_order) {
        this.total_order = total_order;
    }

    public String getTotal_user() {
        return total_user;
    }

    public void setTotal_user(String total_user) {
        this.total_user = total_user;
    }

    public String getTotal_goods() {
        return total_goods;
    }

    public void setTotal_goods(String total_goods) {
        this.total_goods = total_goods;
    }
}
