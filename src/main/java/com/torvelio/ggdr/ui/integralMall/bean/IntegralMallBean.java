/*
 * Models the points mall page: the user's points and rule text, a banner list, and a list of items
 * with id, title, points price, picture and stock.
 */
package com.torvelio.ggdr.ui.integralMall.bean;

import java.util.List;

/**
 * 积分商城
 */
public class IntegralMallBean {

    private String integral;
    private String integral_rule;
    private List<BannerBean> banner;
    private List<ListBean> list;

    public String getIntegral() {
        return integral;
    }

    public String getIntegral_rule() {
        return integral_rule;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Each banner entry holds only an image address.
     */
    public static class BannerBean {

        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class ListBean {

        private String id;
        private String title;
        private String integrals;
        private String main_pic;
        /**
         * stock is text, so numeric checks need it parsed first.
         */
        private String stock;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIntegrals() {
            return integrals;
        }

        public String getMain_pic() {
            return main_pic;
        }

        public String getStock() {
            return stock;
        }
    }
}
