/*
 * Holds the reply to an order submission: the order number order_sn and its totalprice, both as
 * strings that stay null until set.
 */
package com.torvelio.ggdr.ui.business.bean;

/**
 * 提交订单返回
 */
public class ConfirmOrderResultBean {

    private String totalprice;
    private String order_sn;

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
