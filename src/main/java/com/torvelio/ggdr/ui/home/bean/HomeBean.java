/*
 * Models the home screen payload in one object: category icons, a product list, notice texts, ad
 * banners, and image entries for the notice, points mall and coupon areas. It also holds the news
 * count, the shopping cart count and the latest app version record. Nested static classes describe
 * each list item and the version block, and every field is read through a getter with no setters.
 */
package com.torvelio.ggdr.ui.home.bean;

import java.util.List;

/**
 * 首页
 */
public class HomeBean {

    private List<ItemcateBean> itemcate;
    private List<ListBean> list;
    /**
     * Because this is a primitive int, it reads as 0 when not set rather than null, unlike the
     * string fields beside it.
     */
    private int news_count;
    private List<String> notice;
    private List<AdBean> ad;
    private String notice_img;
    private String integral_mall_img;
    private String coupon_img;
    /**
     * This count is a string while news_count is an int, so callers must parse it before comparing
     * numbers.
     */
    private String shopping_cart_count;
    private VersionBean version;

    public List<ItemcateBean> getItemcate() {
        return itemcate;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNews_count() {
        return news_count;
    }

    public List<String> getNotice() {
        return notice;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public String getNotice_img() {
        return notice_img;
    }

    public String getIntegral_mall_img() {
        return integral_mall_img;
    }

    public String getCoupon_img() {
        return coupon_img;
    }

    public String getShopping_cart_count() {
        return shopping_cart_count;
    }

    public VersionBean getVersion() {
        return version;
    }

    public static class ItemcateBean {

        private String id;
        private String img;
        private String name;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Has the same field set as CommodityClassificationBean.ListBean but is a separate type, so
     * the two are not interchangeable.
     */
    public static class ListBean {

        private String id;
        private String poster;
        private String title;
        private String min_price;
        private String sales;

        public String getId() {
            return id;
        }

        public String getPoster() {
            return poster;
        }

        public String getTitle() {
            return title;
        }

        public String getMin_price() {
            return min_price;
        }

        public String getSales() {
            return sales;
        }
    }

    public static class AdBean {

        private String img;
        private String link_id;
        /**
         * link_type is a string, so its codes must be compared as text such as "1", not as
         * numbers.
         */
        private String link_type;//1 商家 2 商品

        public String getImg() {
            return img;
        }

        public String getLink_id() {
            return link_id;
        }

        public String getLink_type() {
            return link_type;
        }
    }

    /**
     * Holds the latest app version details. forced_updating, version and size are all strings, so
     * any version or size comparison works on text or on values parsed by the caller.
     */
    public static class VersionBean {

        private String forced_updating;//1 强制更新
        private String version;
        private String url;
        private String add_time;
        private String updateinfo;
        private String size;

        public String getForced_updating() {
            return forced_updating;
        }

        public String getVersion() {
            return version;
        }

        public String getUrl() {
            return url;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUpdateinfo() {
            return updateinfo;
        }

        public String getSize() {
            return size;
        }
    }
}
