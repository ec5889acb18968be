/*
 * Holds a coupon response: three status values kept as strings, and a list of coupon entries with
 * amount, threshold price, name, shop name and start and end times. No field has a setter or
 * constructor, so values can only be written through reflection.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 优惠券
 */
public class MeCouponBean {

    /**
     * These values are strings, so callers must parse them before doing arithmetic, and each is
     * null when it was never set.
     */
    private String notUsed;
    private String alreadyUsed;
    private String expired;
    private List<ListBean> list;

    public String getNotUsed() {
        return notUsed;
    }

    public String getAlreadyUsed() {
        return alreadyUsed;
    }

    public String getExpired() {
        return expired;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One coupon entry, in which money and threshold_price are also strings rather than numbers.
     */
    public static class ListBean {

        private String money;
        private String threshold_price;
        private String name;
        private String shop_name;
        private String start_time;
        private String end_time;

        public String getMoney() {
            return money;
        }

        public String getThreshold_price() {
            return threshold_price;
        }

        public String getName() {
            return name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
