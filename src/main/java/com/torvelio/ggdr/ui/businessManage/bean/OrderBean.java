/*
 * Carries a list of order rows, each with order-level fields, single-goods fields and a nested
 * list of line items. Every value is a string with a getter and setter and no logic, so codes,
 * money and counts reach callers as raw text or null. The row's own goods fields and the nested
 * line items are separate data, and nothing here fills one from the other. List setters keep the
 * caller's reference and getters return it unchanged.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 订单列表 (商家), also the after-sale list, whose rows carry one goods each.
 */
public class OrderBean {

    /**
     * Null until set; callers have to treat null and empty separately.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String order_sn;
        /**
         * Count kept as text; it is not derived from order_sku, so the two can disagree.
         */
        private String goods_num;
        private String shop_name;
        /**
         * pay_money and fare are separate strings with no total computed here; a sum such as "100"
         * plus "10" giving 110 needs both parsed first.
         */
        private String pay_money;
        private String fare;
        /**
         * state, is_refund and status are three independent codes held as text; no rule here keeps
         * them consistent, and each check needs equals.
         */
        private String state;
        private String is_refund;
        private String status;
        /**
         * Name used as it stands; its values are not interpreted in this class.
         */
        private String aftersale_type;
        /**
         * item_img through act_money describe one goods directly on the row; they are set
         * independently of order_sku, and either may be null.
         */
        private String item_img;
        private String item_name;
        private String sku_name;
        /**
         * length and with are kept as text with no unit or parsing; the name with is used as it
         * stands.
         */
        private String length;
        private String with;
        private String num;
        /**
         * Separate from pay_money; nothing here relates the two.
         */
        private String act_money;
        /**
         * Per-row line items; the getter returns the stored list itself, not a copy.
         */
        private List<OrderSkuBean> order_sku;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getFare() {
            return fare;
        }

        public void setFare(String fare) {
            this.fare = fare;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(String is_refund) {
            this.is_refund = is_refund;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAftersale_type() {
            return aftersale_type;
        }

        public void setAftersale_type(String aftersale_type) {
            this.aftersale_type = aftersale_type;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getWith() {
            return with;
        }

        public void setWith(String with) {
            this.with = with;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getAct_money() {
            return act_money;
        }

        public void setAct_money(String act_money) {
            this.act_money = act_money;
        }

        public List<OrderSkuBean> getOrder_sku() {
            return order_sku;
        }

        public void setOrder_sku(List<OrderSkuBean> order_sku) {
            this.order_sku = order_sku;
        }

        /**
         * One line item, with its own goods fields plus price and a per-item refund code; it has
         * no link to its parent row.
         */
        public static class OrderSkuBean {

            private String item_img;
            private String item_name;
            private String sku_name;
            private String length;
            private String with;
            /**
             * num and price are text; a line total such as "3" times "5.00" giving 15.00 needs
             * both parsed.
             */
            private String num;
            private String price;
            /**
             * Name used as it stands; kept as text per item, with no row-level total formed here.
             */
            private String present_integral;
            /**
             * Per-item code, separate from the row's is_refund; nothing here keeps the two in
             * step.
             */
            private String refund_state;

            public String getItem_img() {
                return item_img;
            }

            public void setItem_img(String item_img) {
                this.item_img = item_img;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getWith() {
                return with;
            }

            public void setWith(String with) {
                this.with = with;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPresent_integral() {
                return present_integral;
            }

            public void setPresent_integral(String present_integral) {
                this.present_integral = present_integral;
            }

            public String getRefund_state() {
                return refund_state;
            }

            public void setRefund_state(String refund_state) {
                this.refund_state = refund_state;
            }
        }
    }
}
