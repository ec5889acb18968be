/*
 * Wraps a list of coupon rows, each a flat set of strings with getter and setter pairs. No field
 * is parsed or checked, so counts, amounts and times reach callers as raw text or null. The list
 * accessors hand over the stored reference without copying.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 优惠券管理列表. past_time "0" means the coupon is still valid.
 */
public class CouponManageBean {

    /**
     * Null until set; callers have to treat a null list and an empty list as separate cases.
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
        private String name;
        private String money;
        private String threshold_price;
        private String start_time;
        private String end_time;
        /**
         * Held as text; testing it against "0" needs equals, and a null value matches no code.
         */
        private String past_time;
        /**
         * Stored independently of the counts below; no rule ties it to them here.
         */
        private String limit_num;
        /**
         * num, get_num and use_num are separate counts kept as strings; nothing here keeps them
         * consistent, so a difference such as num 100 minus get_num 30 giving 70 must be computed
         * by the caller after parsing.
         */
        private String num;
        private String get_num;
        private String use_num;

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

        public String getPast_time() {
            return past_time;
        }

        public void setPast_time(String past_time) {
            this.past_time = past_time;
        }

        public String getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(String limit_num) {
            this.limit_num = limit_num;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGet_num() {
            return get_num;
        }

        public void setGet_num(String get_num) {
            this.get_num = get_num;
        }

        public String getUse_num() {
            return use_num;
        }

        public void setUse_num(String use_num) {
            this.use_num = use_num;
        }
    }
}
