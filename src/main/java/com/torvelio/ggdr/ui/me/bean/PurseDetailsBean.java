/*
 * Wraps a list of balance records. Each record holds a type, amount, description, time, zf_type
 * and order_sn as strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 余额明细
 */
public class PurseDetailsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the entry type implements Serializable, so single records can go through Java
     * serialization while the wrapper cannot.
     */
    public static class ListBean implements Serializable {

        private String type;
        /**
         * The amount is a string; parse it before summing.
         */
        private String amount;
        private String desc;
        private String add_time;
        private String zf_type;
        private String order_sn;

        public String getType() {
            return type;
        }

        public String getAmount() {
            return amount;
        }

        public String getDesc() {
            return desc;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getZf_type() {
            return zf_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }
    }
}
