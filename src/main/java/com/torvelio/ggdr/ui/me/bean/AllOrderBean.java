/*
 * Models an order list. Each order carries shop data, status fields, goods count, paid money, fare
 * and order_sn. It also holds a list of its SKU lines, each with item image, name, size fields,
 * unit, quantity, price, points and after-sale data.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 订单列表
 */
public class AllOrderBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String shop_id;
        private String shop_name;
        /**
         * status, is_refund and state are separate strings, and none is derived from another here.
         */
        private String status;
        private String is_refund;
        private String state;
        private String goods_num;
        private String pay_money;
        private String fare;
        private String order_sn;
        private List<OrderSkuBean> order_sku;

        public String getId() {
            return id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getStatus() {
            return status;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public String getState() {
            return state;
        }

        public String getGoods_num() {
            return goods_num;
        }

        /**
         * Money values arrive as text, so any arithmetic needs them parsed first.
         */
        public String getPay_money() {
            return pay_money;
        }

        public String getFare() {
            return fare;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public List<OrderSkuBean> getOrder_sku() {
            return order_sku;
        }

        /**
         * Describes one SKU line of an order. Its state is separate from the order's own state
         * field.
         */
        public static class OrderSkuBean {

            private String item_img;
            private String item_name;
            private String sku_name;
            /**
             * length, with and unit are passed on as given; no conversion happens here.
             */
            private String length;
            private String with;
            private String unit;
            /**
             * num and price are strings, so they must be parsed before any arithmetic.
             */
            private String num;
            private String price;
            private String present_integral;
            /**
             * Each line has its own aftersale_type, so lines of one order can differ in after-sale
             * type.
             */
            private String aftersale_type;
            private String state;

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

            public String getUnit() {
                return unit;
            }

            public String getNum() {
                return num;
            }

            public String getPrice() {
                return price;
            }

            public String getPresent_integral() {
                return present_integral;
            }

            public String getAftersale_type() {
                return aftersale_type;
            }

            public String getState() {
                return state;
            }
        }
    }
}
