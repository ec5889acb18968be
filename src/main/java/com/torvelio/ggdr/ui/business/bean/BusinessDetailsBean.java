/*
 * Holds a shop page: a ShopBean with the shop's own details and a list of ListBean goods entries.
 * Fields keep the JSON key names, underscores included, because Api's Gson fills each field from
 * the key with the same name. Renaming a field leaves it unset after parsing, with no error.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 店铺详情: the shop header and one page of its goods.
 */
public class BusinessDetailsBean {

    /**
     * Null when the response has no shop object.
     */
    private ShopBean shop;
    /**
     * One page of goods; null rather than empty when the key is absent.
     */
    private List<ListBean> list;

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * is_collection: 1 收藏, 2 未收藏; is_coupon: 1 有券, 2 无券; isOurSelfShop: 1 为自己的店铺.
     */
    public static class ShopBean {

        /**
         * shop_type, type and ourtype are three separate String codes with no mapping in this
         * class; each is kept as sent.
         */
        private String shop_type;
        private String type;
        private String ourtype;
        private String name;
        /**
         * praise_rate stays the raw String from the server and is not parsed here.
         */
        private String praise_rate;
        private String business_time;
        private String shop_mobile;
        private String user_logo;
        private String shop_logo;
        /**
         * The three flags are ints, so a missing key reads as 0, which is none of the documented
         * codes.
         */
        private int is_collection;
        private int is_coupon;
        private int isOurSelfShop;
        /**
         * List of strings from the img key; Gson leaves it null, not empty, when the key is
         * missing.
         */
        private List<String> img;

        public String getShop_type() {
            return shop_type;
        }

        public void setShop_type(String shop_type) {
            this.shop_type = shop_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getOurtype() {
            return ourtype;
        }

        public void setOurtype(String ourtype) {
            this.ourtype = ourtype;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPraise_rate() {
            return praise_rate;
        }

        public void setPraise_rate(String praise_rate) {
            this.praise_rate = praise_rate;
        }

        public String getBusiness_time() {
            return business_time;
        }

        public void setBusiness_time(String business_time) {
            this.business_time = business_time;
        }

        public String getShop_mobile() {
            return shop_mobile;
        }

        public void setShop_mobile(String shop_mobile) {
            this.shop_mobile = shop_mobile;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getShop_logo() {
            return shop_logo;
        }

        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        public int getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(int is_collection) {
            this.is_collection = is_collection;
        }

        public int getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(int is_coupon) {
            this.is_coupon = is_coupon;
        }

        public int getIsOurSelfShop() {
            return isOurSelfShop;
        }

        public void setIsOurSelfShop(int isOurSelfShop) {
            this.isOurSelfShop = isOurSelfShop;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }
    }

    /**
     * One goods entry; min_price and sales are Strings as sent, so sorting or summing needs
     * parsing first.
     */
    public static class ListBean {

        /**
         * id is a String; compare ids with equals, not ==.
         */
        private String id;
        private String poster;
        private String title;
        private String min_price;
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
