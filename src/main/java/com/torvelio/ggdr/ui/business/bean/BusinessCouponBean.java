/*
 * Holds a shop's coupons as one list of ListBean entries, with only getters and setters. Api's
 * Gson keeps default field naming, so each field is filled from the JSON key of the same name. A
 * key missing from the response leaves its field null.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 店铺优惠券列表
 */
public class BusinessCouponBean {

    /**
     * Null, not empty, when the response has no list key, so callers check before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * status: "1" 未领取, "2" 已领取; start_time/end_time are timestamps.
     */
    public static class ListBean {

        /**
         * Every coupon field is a String, so the amounts and time fields need parsing before
         * arithmetic or date formatting, and status is compared as text.
         */
        private String id;
        private String name;
        private String money;
        private String threshold_price;
        private String start_time;
        private String end_time;
        private String status;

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

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
