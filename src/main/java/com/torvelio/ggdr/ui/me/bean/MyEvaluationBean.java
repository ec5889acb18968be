/*
 * Holds the user's reviews as a list. Each entry pairs the review itself (star, time, content,
 * reply and an image list) with the reviewed item's id, image, name and sku name, all read-only.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluationBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The rating is a string, not a number, so parse it before drawing stars or comparing it.
         */
        private String star;
        private String add_time;
        private String content;
        private String goods_status;
        private String item_id;
        private String reply;
        /**
         * This is the only list inside an entry, and it is null when absent, so guard it before
         * binding images.
         */
        private List<String> img;
        private String item_img;
        private String item_name;
        private String item_sku_name;

        public String getStar() {
            return star;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public String getGoods_status() {
            return goods_status;
        }

        public String getItem_id() {
            return item_id;
        }

        public String getReply() {
            return reply;
        }

        public List<String> getImg() {
            return img;
        }

        public String getItem_img() {
            return item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getItem_sku_name() {
            return item_sku_name;
        }
    }
}
