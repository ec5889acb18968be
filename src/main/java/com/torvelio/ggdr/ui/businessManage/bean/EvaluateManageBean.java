/*
 * Wraps a list of review rows, each holding reviewer, rating, text, image list, goods and reply
 * fields as strings with getter and setter pairs. No value is parsed or checked, and list setters
 * store the caller's reference directly.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 评价管理
 */
public class EvaluateManageBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String head;
        private String nickname;
        /**
         * Rating kept as text; drawing a star count from it needs a parse, and null or non-numeric
         * input is not guarded here.
         */
        private String star;
        private String content;
        /**
         * Image list may be null or empty; the getter returns the stored list, so edits by a
         * caller change this row.
         */
        private List<String> img;
        private String item_img;
        private String item_name;
        /**
         * Stored apart from item_name; no combined label is built here.
         */
        private String item_sku_name;
        /**
         * Null when never set; nothing here tells an empty reply apart from a missing one.
         */
        private String reply;
        /**
         * Stored as received, with no date parsing.
         */
        private String add_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_sku_name() {
            return item_sku_name;
        }

        public void setItem_sku_name(String item_sku_name) {
            this.item_sku_name = item_sku_name;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
