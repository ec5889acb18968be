/*
 * Wraps a list of saved shops. Each entry carries its own id, a separate collect_id, a logo, name,
 * praise rate, address, type and status, all as strings, with getters only.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 收藏商家
 */
public class MyCollectionBusinessBean {

    /**
     * Null when the data had no list, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        /**
         * This is separate from id, and the two must not be swapped when matching or removing
         * entries.
         */
        private String collect_id;
        private String logo;
        private String name;
        private String praise_rate;
        private String address;
        private String shop_type;
        private String shop_status;

        public String getId() {
            return id;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPraise_rate() {
            return praise_rate;
        }

        public String getAddress() {
            return address;
        }

        public String getShop_type() {
            return shop_type;
        }

        public String getShop_status() {
            return shop_status;
        }
    }
}
