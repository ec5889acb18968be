/*
 * Wraps a list of goods rows, each made of the six string fields below behind getters and setters.
 * Nothing is parsed or validated, and the list reference is stored and returned without copying.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 商品列表. is_show "1" 上架.
 */
public class GoodsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String title;
        /**
         * Text rather than a number, so any zero or threshold test needs a parse first.
         */
        private String inventory;
        /**
         * Kept as one string; splitting or parsing it is left to callers.
         */
        private String price_section;
        /**
         * Compared as text; matching a flag value needs equals, and null matches nothing.
         */
        private String is_show;
        private String poster;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInventory() {
            return inventory;
        }

        public void setInventory(String inventory) {
            this.inventory = inventory;
        }

        public String getPrice_section() {
            return price_section;
        }

        public void setPrice_section(String price_section) {
            this.price_section = price_section;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }
    }
}
