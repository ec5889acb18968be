/*
 * Holds a list of recommended goods, each ListBean carrying id, poster, title, min_price and sales
 * as strings. The outer object only wraps the list, which is null until setList is called, so
 * check it before iterating.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 推荐商品
 */
public class RecommendItemlistBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String poster;
        private String title;
        /**
         * The price is text, so parse it before comparing or sorting; sorted as strings, "10.00"
         * comes before "9.90".
         */
        private String min_price;
        /**
         * Sales count as text as well; "100" sorts before "20" unless parsed first.
         */
        private String sales;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }
}
