/*
 * Wraps a list of saved goods. Each entry carries an id, a separate collect_id, a poster, title,
 * minimum price, sales and status, all as strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 收藏商品
 */
public class MyCollectionGoodsBean {

    /**
     * Null when the data had no list, so check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String collect_id;
        private String poster;
        private String title;
        /**
         * Price and sales are strings, so parse them before comparing or summing.
         */
        private String min_price;
        private String sales;
        private String goods_status;

        public String getId() {
            return id;
        }

        public String getCollect_id() {
            return collect_id;
        }

        public String getPoster() {
            return poster;
        }

        public String getTitle() {
            return title;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getSales() {
            return sales;
        }

        public String getGoods_status() {
            return goods_status;
        }
    }
}
