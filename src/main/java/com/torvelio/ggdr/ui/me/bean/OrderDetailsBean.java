/*
 * Holds one order's full detail: identifiers and amounts, status flags, times, the shop's contact
 * data, fare, remarks, two discount amounts, receipt contact and address, and a list of per-item
 * lines. Every scalar is a String, so amounts and flags must be parsed by callers, and nothing
 * here checks or derives a value. The nested line type repeats item data and carries its own
 * status fields. Getters are the only way in; there are no setters or constructors.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailsBean {

    private String order_sn;
    /**
     * total_money and pay_money are separate fields, and nothing here ties them to fare or the
     * discounts, so any check that they add up belongs to the caller.
     */
    private String total_money;
    private String pay_money;
    /**
     * status and is_refund are independent strings; a screen showing order state must read both of
     * them.
     */
    private String status;
    private String is_refund;
    private String zf_type;
    private String pay_time;
    private String add_time;
    private String receipt_time;
    private String shop_id;
    private String shop_status;
    private String shop_mobile;
    private String shop_name;
    private String shop_logo;
    private String fare;
    private String remarks;
    /**
     * Shop-side and system-side discounts are stored as two separate values.
     */
    private String shop_discount_amount;
    private String system_discount_amount;
    /**
     * present_integral also appears on each line item; the two are not linked in this code.
     */
    private String present_integral;
    private String receipt_address;
    private String receipt_name;
    private String receipt_mobile;
    /**
     * Null when absent, so check it before iterating the lines.
     */
    private List<OrderSkuBean> order_sku;

    public String getOrder_sn() {
        return order_sn;
    }

    public String getTotal_money() {
        return total_money;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getStatus() {
        return status;
    }

    public String getIs_refund() {
        return is_refund;
    }

    public String getZf_type() {
        return zf_type;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getReceipt_time() {
        return receipt_time;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_status() {
        return shop_status;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public String getFare() {
        return fare;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShop_discount_amount() {
        return shop_discount_amount;
    }

    public String getSystem_discount_amount() {
        return system_discount_amount;
    }

    public String getPresent_integral() {
        return present_integral;
    }

    public String getReceipt_address() {
        return receipt_address;
    }

    public String getReceipt_name() {
        return receipt_name;
    }

    public String getReceipt_mobile() {
        return receipt_mobile;
    }

    public List<OrderSkuBean> getOrder_sku() {
        return order_sku;
    }

    /**
     * One line of the order, whose status spreads over goods_status, aftersale_type and state, all
     * strings.
     */
    public static class OrderSkuBean {

        private String item_id;
        private String goods_status;
        private String item_img;
        private String item_name;
        private String sku_name;
        /**
         * length, with and unit sit beside num and price as strings; nothing here multiplies them.
         */
        private String length;
        private String with;
        private String unit;
        private String num;
        private String price;
        private String present_integral;
        private String aftersale_type;
        private String state;

        public String getItem_id() {
            return item_id;
        }

        public String getGoods_status() {
            return goods_status;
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
