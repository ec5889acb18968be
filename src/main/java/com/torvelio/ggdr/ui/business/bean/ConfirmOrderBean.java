/*
 * Models the order preview the user confirms before paying: an optional delivery address,
 * order-wide totals and type, and one ListBean per shop, each with its own money fields and a
 * SubBean per goods line. Every value, money included, is kept as a String, so any arithmetic or
 * formatting is left to callers. The shop's remarks and shop_coupon_id share their names with
 * ConfirmOrder2Bean.ListBean, and SubBean's item_id, item_sku_id, num, with and length share
 * theirs with ConfirmOrder2Bean.ListBean.SubBean.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 确认订单预览. address is null when the user has none.
 */
public class ConfirmOrderBean {

    /**
     * getAddress returns this reference unchanged, so callers must null-check it before calling
     * getId, getName, getMobile or getSite, or a missing address throws NullPointerException.
     */
    private AddressBean address;
    private String system_discount_count;
    /**
     * Held apart from each shop's total_price and pay_money; nothing here recomputes one from the
     * others, so they stay exactly as set.
     */
    private String totalprice;
    private String type;
    /**
     * One entry per shop; null until set, so check it before iterating.
     */
    private List<ListBean> list;

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public String getSystem_discount_count() {
        return system_discount_count;
    }

    public void setSystem_discount_count(String system_discount_count) {
        this.system_discount_count = system_discount_count;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Of these four fields only id has a counterpart in ConfirmOrderReqBean, whose address_id is
     * likewise a String; name, mobile and site serve display only.
     */
    public static class AddressBean {

        private String id;
        private String name;
        private String mobile;
        private String site;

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

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getSite() {
            return site;
        }

        public void setSite(String site) {
            this.site = site;
        }
    }

    /**
     * shop_discount_count holds the coupon count, or "-¥x" once a shop coupon is chosen.
     */
    public static class ListBean {

        private String shop_name;
        private String shop_id;
        /**
         * Because it can hold either a count or a "-¥x" text, treat it as display text: parsing it
         * as a number fails once a coupon is chosen, for example on "-¥5".
         */
        private String shop_discount_count;
        /**
         * pay_money, freight and total_price are independent strings; nothing in this bean keeps
         * them consistent after a coupon changes.
         */
        private String pay_money;
        private String freight;
        /**
         * Points for the whole shop, while each SubBean has its own present_integral; no sum is
         * formed here.
         */
        private String present_integral;
        private String total_price;
        /**
         * remarks and shop_coupon_id have the same names and String type as in
         * ConfirmOrder2Bean.ListBean, the per-shop entry of a submission.
         */
        private String remarks;
        private String shop_coupon_id;
        /**
         * Null until setSub is called; the setter stores the given list without copying it.
         */
        private List<SubBean> sub;

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_discount_count() {
            return shop_discount_count;
        }

        public void setShop_discount_count(String shop_discount_count) {
            this.shop_discount_count = shop_discount_count;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        public String getPresent_integral() {
            return present_integral;
        }

        public void setPresent_integral(String present_integral) {
            this.present_integral = present_integral;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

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

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * One goods line of a shop; besides the ids, SKU, size fields and quantity it also carries
         * display fields: title, sku_name, price and poster.
         */
        public static class SubBean {

            private String id;
            private String item_id;
            private String item_sku_id;
            private String title;
            private String sku_name;
            private String length;
            private String with;
            /**
             * num and price are separate strings; no line total is derived here, so a line of num
             * "3" at price "2.00" must be multiplied by the caller after parsing.
             */
            private String num;
            private String price;
            private String poster;
            private String present_integral;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
            }

            public String getItem_sku_id() {
                return item_sku_id;
            }

            public void setItem_sku_id(String item_sku_id) {
                this.item_sku_id = item_sku_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public String getPoster() {
                return poster;
            }

            public void setPoster(String poster) {
                this.poster = poster;
            }

            public String getPresent_integral() {
                return present_integral;
            }

            public void setPresent_integral(String present_integral) {
                this.present_integral = present_integral;
            }
        }
    }
}
