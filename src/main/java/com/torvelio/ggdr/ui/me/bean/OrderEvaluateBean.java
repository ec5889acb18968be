/*
 * Holds the items to review. Each entry keeps read-only display data and writable star, content
 * and img fields for the user's input, plus a transient list of images.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单评价
 */
public class OrderEvaluateBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;//与 order_id item_id 随评价提交
        private String order_id;
        private String item_id;
        private String item_img;
        private String item_name;
        private String sku_name;
        private String star;
        private String content;
        private String img;
        /**
         * Transient, so Java serialization skips it. It starts as an empty list, so callers can
         * add to it without a null check, and it is separate from the img string.
         */
        private transient List<String> imgs = new ArrayList<>();//已上传的图片

        public String getItem_img() {
            return item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getSku_name() {
            return sku_name;
        }

        /**
         * Only the review input has setters; id, order_id and item_id have neither getters nor
         * setters here.
         */
        public void setStar(String star) {
            this.star = star;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<String> getImgs() {
            return imgs;
        }
    }
}
