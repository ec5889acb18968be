/*
 * Carries the product list for a mall category, each item with an id, poster, title, minimum price
 * and sales, all kept as strings.
 */
package com.torvelio.ggdr.ui.home.bean;

import java.util.List;

/**
 * 商城分类 商品列表
 */
public class CommodityClassificationBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String poster;
        private String title;
        /**
         * The price arrives as text, so arithmetic or sorting needs it parsed first.
         */
        private String min_price;
        private String sales;

        public String getId() {
            return id;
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
    }
}
