/*
 * Wraps a list of after-sale records. Each record carries its own id, the shop's id and name, item
 * image, name and sku name, length, with, num, money, aftersale_type and status, all as read-only
 * strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 退款售后
 */
public class RefundAfterSaleBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The record's id, distinct from shop_id; keep the two apart.
         */
        private String id;
        private String shop_id;
        private String shop_name;
        private String item_img;
        private String item_name;
        private String sku_name;
        /**
         * length, with and num are strings stored side by side; nothing here derives a size or
         * total from them.
         */
        private String length;
        private String with;
        private String num;
        /**
         * The money amount is a string, so parse it before display formatting or summing.
         */
        private String money;
        /**
         * Both the type and the status are strings and are independent of each other.
         */
        private String aftersale_type;
        private String status;

        public String getId() {
            return id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getItem_img() {
            return item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getLength() {
            return length;
        }

        public String getWith() {
            return with;
        }

        public String getNum() {
            return num;
        }

        public String getMoney() {
            return money;
        }

        public String getAftersale_type() {
            return aftersale_type;
        }

        public String getStatus() {
            return status;
        }
    }
}
