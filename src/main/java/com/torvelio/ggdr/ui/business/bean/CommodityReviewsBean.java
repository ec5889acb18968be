/*
 * Holds the reviews of one item: four grade counts and a list of ListBean reviews. Each review has
 * author fields, time, star rating, text, images and reply, filled by Gson from keys with the same
 * names.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 商品评价: counts per grade and one page of reviews.
 */
public class CommodityReviewsBean {

    /**
     * The four counts are Strings, so totals or ratios need parsing; a missing key leaves null,
     * not "0".
     */
    private String total_evaluation;
    private String good_evaluation;
    private String middle_evaluation;
    private String negative_evaluation;
    /**
     * One page of reviews; null when the key is absent, empty for an empty JSON array.
     */
    private List<ListBean> list;

    public String getTotal_evaluation() {
        return total_evaluation;
    }

    public void setTotal_evaluation(String total_evaluation) {
        this.total_evaluation = total_evaluation;
    }

    public String getGood_evaluation() {
        return good_evaluation;
    }

    public void setGood_evaluation(String good_evaluation) {
        this.good_evaluation = good_evaluation;
    }

    public String getMiddle_evaluation() {
        return middle_evaluation;
    }

    public void setMiddle_evaluation(String middle_evaluation) {
        this.middle_evaluation = middle_evaluation;
    }

    public String getNegative_evaluation() {
        return negative_evaluation;
    }

    public void setNegative_evaluation(String negative_evaluation) {
        this.negative_evaluation = negative_evaluation;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String head;
        private String nickname;
        /**
         * add_time is kept as the server's String, not parsed into a date.
         */
        private String add_time;
        /**
         * star is a String, so it must be parsed before use as a number, and it is null if the key
         * is missing.
         */
        private String star;
        private String content;
        /**
         * Review images; null rather than empty when the key is absent.
         */
        private List<String> img;
        /**
         * reply is null when the key is absent.
         */
        private String reply;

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

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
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

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }
    }
}
