/*
 * Models the cart: list groups items by shop, and lost_list holds entries reduced to id, poster
 * and title. Each shop group and each item carries a transient selection flag that lives only on
 * the client and starts false. Nothing here ties a shop's flag to its items' flags, so callers
 * must keep them in step. Every field has a getter and a setter, so lists can be replaced after
 * loading.
 */
package com.torvelio.ggdr.ui.shoppingcart.bean;

import java.util.List;

/**
 * 购物车
 */
public class ShopingCarBean {

    private List<ListBean> list;
    /**
     * lost_list entries have no price or num, so they cannot be totalled like list entries.
     */
    private List<LostListBean> lost_list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<LostListBean> getLost_list() {
        return lost_list;
    }

    public void setLost_list(List<LostListBean> lost_list) {
        this.lost_list = lost_list;
    }

    public static class ListBean {

        private String shop_id;
        private String shop_name;
        private List<SubBean> sub;
        /**
         * Transient: it starts false for each loaded group and is skipped by Java serialization.
         */
        private transient boolean isShopSelect;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }

        /**
         * The getter and setter names differ (getIsShopSelect and setShopSelect), so JavaBeans
         * tooling sees two properties, isShopSelect and shopSelect, rather than one.
         */
        public boolean getIsShopSelect() {
            return isShopSelect;
        }

        public void setShopSelect(boolean isShopSelect) {
            this.isShopSelect = isShopSelect;
        }

        public static class SubBean {

            /**
             * id and item_id are separate fields; do not swap them when matching cart entries.
             */
            private String id;
            private String item_id;
            private String poster;
            private String title;
            private String sku_name;
            private String length;
            private String with;
            private String unit;
            /**
             * price and num are strings, so a line total needs both parsed. For example, price
             * "12.50" and num "3" give 37.50.
             */
            private String price;
            private String num;
            /**
             * A transient, per-item choice. Nothing here updates the shop flag when it changes, so
             * a caller that toggles items must recompute the group's flag.
             */
            private transient boolean select;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getItem_id() {
                return item_id;
            }

            public void setItem_id(String item_id) {
                this.item_id = item_id;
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

            public String getSku_name() {
                return sku_name;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getWith() {
                return with;
            }

            public void setWith(String with) {
                this.with = with;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            /**
             * As with the shop flag, the getter and setter names do not pair as one JavaBeans
             * property.
             */
            public boolean getIsSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }

    /**
     * Carries only identification and display fields, with no price, quantity or selection flag.
     */
    public static class LostListBean {

        private String id;
        private String poster;
        private String title;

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
    }
}
