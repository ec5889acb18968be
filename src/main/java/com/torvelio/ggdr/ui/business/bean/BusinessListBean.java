/*
 * Holds a list of shops. Each ListBean keeps its fields as the Strings the server sends, filled by
 * Gson from keys of the same names.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 商家列表 (home tab, map markers and the business search).
 */
public class BusinessListBean {

    /**
     * Null when the response has no list key; an empty JSON array gives an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private String logo;
        /**
         * praise_rate is kept as the server's String, not a number.
         */
        private String praise_rate;
        private String address;
        private String shop_type;
        /**
         * latitude and longitude are Strings that need parsing before any map use; either may be
         * null when its key is missing.
         */
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPraise_rate() {
            return praise_rate;
        }

        public void setPraise_rate(String praise_rate) {
            this.praise_rate = praise_rate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }
    }
}
