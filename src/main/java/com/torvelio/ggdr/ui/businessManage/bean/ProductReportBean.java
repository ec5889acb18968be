/*
 * Holds a product report as a list of rows, each giving an item's name, image and its goods and
 * price totals. All values are plain strings set from outside, and a field stays null until its
 * setter runs.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 商品报表
 */
public class ProductReportBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One report row; both totals are text, so summing or sorting by amount needs parsing first.
     */
    public static class ListBean {

        private String item_name;
        private String item_img;
        private String total_goods;
        private String total_price;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getTotal_goods() {
            return total_goods;
        }

        public void setTotal_goods(String total_goods) {
            this.total_goods = total_goods;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }
    }
}
