/*
 * Holds the shop entries of an order submission as plain mutable holders. Each ListBean carries
 * one shop's id, its chosen shop coupon and remarks, plus a list of SubBean lines for the goods.
 * ConfirmOrder2Bean itself has no fields and only namespaces ListBean, the type that
 * ConfirmOrderReqBean.list holds. Both toString methods print every field, with sub printed
 * through its elements' toString, so logging a request shows the whole nested order.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * The per-shop part of the order that ConfirmOrderReqBean sends.
 */
public class ConfirmOrder2Bean {

    public static class ListBean {

        private String remarks;
        /**
         * All values here, ids and counts included, are Strings and are never parsed, so a coupon
         * id such as 7 travels as the text "7".
         */
        private String shop_coupon_id;
        private String shop_id;
        /**
         * Null until setSub is called; the setter keeps the caller's list reference, so later
         * changes to that list show up in this bean.
         */
        private List<SubBean> sub;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getShop_coupon_id() {
            return shop_coupon_id;
        }

        public void setShop_coupon_id(String shop_coupon_id) {
            this.shop_coupon_id = shop_coupon_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        @Override
        public String toString() {
            // String concatenation turns unset fields into the text null, so a shop with no
            // remarks prints remarks=null, and sub prints through the list's own toString.
            return "ListBean{remarks=" + remarks + ", shop_coupon_id=" + shop_coupon_id + ", shop_id=" + shop_id + ", sub=" + sub + "}";
        }

        /**
         * Cart orders send shoping_cart_id only; the others send item, SKU, quantity and size.
         */
        public static class SubBean {

            /**
             * The bean does not enforce which of the two forms a line takes; any mix of these six
             * fields can be set.
             */
            private String shoping_cart_id;
            private String item_id;
            /**
             * The quantity is text, so two pieces are sent as "2" and must be parsed by anyone
             * doing arithmetic on it.
             */
            private String num;
            private String item_sku_id;
            private String with;
            private String length;

            public String getShoping_cart_id() {
                return shoping_cart_id;
            }

            public void setShoping_cart_id(String shoping_cart_id) {
                this.shoping_cart_id = shoping_cart_id;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getItem_sku_id() {
                return item_sku_id;
            }

            public void setItem_sku_id(String item_sku_id) {
                this.item_sku_id = item_sku_id;
            }

            public String getWith() {
                return with;
            }

            public void setWith(String with) {
                this.with = with;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            @Override
            public String toString() {
                // Prints all six fields even when only the cart id is set, so a cart line shows
                // item_id=null, num=null and so on.
                return "SubBean{shoping_cart_id=" + shoping_cart_id + ", item_id=" + item_id + ", num=" + num + ", item_sku_id=" + item_sku_id + ", with=" + with + ", length=" + length + "}";
            }
        }
    }
}
