/*
 * Wraps a list of coupons, each with id, name, money and threshold_price as strings. The list
 * stays null until set, so callers should check it before iterating.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * Coupons that can be used on this order (shop or platform).
 */
public class ShopCouponBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String money;
        /**
         * threshold_price and money are never compared here; deciding whether an order total
         * reaches the threshold is left to callers after parsing both strings.
         */
        private String threshold_price;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getThreshold_price() {
            return threshold_price;
        }

        public void setThreshold_price(String threshold_price) {
            this.threshold_price = threshold_price;
        }
    }
}
