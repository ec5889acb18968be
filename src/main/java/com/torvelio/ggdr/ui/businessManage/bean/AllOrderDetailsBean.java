/*
 * Holds one merchant order's details as plain string fields plus a list of line items, with a
 * getter and setter pair for each field and no other logic. Every value, including money, counts
 * and times, is kept as text, so callers parse it themselves and must allow for null when a field
 * was never set. The nested line-item type follows the same pattern for each goods row in the
 * order.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 订单详情 (商家). receipt_time is the seconds left before the order is received automatically.
 */
public class AllOrderDetailsBean {

    /**
     * Kept as text like the other money fields; nothing here checks that it is numeric, so parsing
     * code has to handle null or malformed values.
     */
    private String fare;
    private String remarks;
    private String pay_money;
    private String shop_name;
    private String order_sn;
    private String status;
    /**
     * Stored as a string, so any countdown built from it needs a numeric parse first; a null or
     * non-numeric value passes through unchanged.
     */
    private String receipt_time;
    private String buyer_mobile;
    private String buyer_name;
    private String buyer_logo;
    /**
     * Name used as it stands; its values are not interpreted anywhere in this class.
     */
    private String zf_type;
    /**
     * The two discount fields are separate strings and no total is computed here; any sum with
     * pay_money or fare must be done by the caller after parsing.
     */
    private String shop_discount_amount;
    private String system_discount_amount;
    private String present_integral;
    /**
     * Held exactly as received, with no date parsing or format check.
     */
    private String add_time;
    private String receipt_address;
    private String receipt_name;
    private String receipt_mobile;
    /**
     * Line items of this order; null until set, and possibly empty.
     */
    private List<OrderSkuBean> order_sku;

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPay_money() {
        return pay_money;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReceipt_time() {
        return receipt_time;
    }

    public void setReceipt_time(String receipt_time) {
        this.receipt_time = receipt_time;
    }

    public String getBuyer_mobile() {
        return buyer_mobile;
    }

    public void setBuyer_mobile(String buyer_mobile) {
        this.buyer_mobile = buyer_mobile;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_logo() {
        return buyer_logo;
    }

    public void setBuyer_logo(String buyer_logo) {
        this.buyer_logo = buyer_logo;
    }

    public String getZf_type() {
        return zf_type;
    }

    public void setZf_type(String zf_type) {
        this.zf_type = zf_type;
    }

    public String getShop_discount_amount() {
        return shop_discount_amount;
    }

    public void setShop_discount_amount(String shop_discount_amount) {
        this.shop_discount_amount = shop_discount_amount;
    }

    public String getSystem_discount_amount() {
        return system_discount_amount;
    }

    public void setSystem_discount_amount(String system_discount_amount) {
        this.system_discount_amount = system_discount_amount;
    }

    public String getPresent_integral() {
        return present_integral;
    }

    public void setPresent_integral(String present_integral) {
        this.present_integral = present_integral;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public void setReceipt_address(String receipt_address) {
        this.receipt_address = receipt_address;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public void setReceipt_name(String receipt_name) {
        this.receipt_name = receipt_name;
    }

    public String getReceipt_mobile() {
        return receipt_mobile;
    }

    public void setReceipt_mobile(String receipt_mobile) {
        this.receipt_mobile = receipt_mobile;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this bean.
     */
    public List<OrderSkuBean> getOrder_sku() {
        return order_sku;
    }

    /**
     * Keeps the caller's list reference as given; later edits to that list change this bean too.
     */
    public void setOrder_sku(List<OrderSkuBean> order_sku) {
        this.order_sku = order_sku;
    }

    /**
     * One goods row of the order, a flat string holder with no link back to the parent bean.
     */
    public static class OrderSkuBean {

        private String item_id;
        private String item_img;
        private String item_name;
        private String sku_name;
        /**
         * Quantity as text; a row total needs both this and price parsed first, e.g. "2" and
         * "9.90" give 19.80.
         */
        private String num;
        private String price;
        /**
         * Same name as the parent's field but a separate value per row; nothing here sums the rows
         * into the order-level value.
         */
        private String present_integral;
        /**
         * Held as text, so a check against a code needs equals rather than ==.
         */
        private String goods_status;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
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

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }
    }
}
