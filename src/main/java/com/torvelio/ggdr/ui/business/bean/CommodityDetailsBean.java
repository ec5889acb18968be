/*
 * Holds one goods item. It covers shop fields, prices, stock, description text and images, a flat
 * list of name/value parameters, and a three-level specification tree of CateBean, then SonBeanX,
 * then SonBean. Every field takes its JSON key's exact name. Shopping_Cart with its capital S and
 * mixed styles such as isOurSelfShop and vipPrice must stay as written for Gson to fill them.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 商品详情. is_collection: 1 已收藏, 2 未收藏; customization "0"/"1"; isflagship "2" 旗舰店.
 */
public class CommodityDetailsBean {

    private String title;
    private String shop_mobile;
    private String shop_name;
    private String shop_logo;
    private String user_logo;
    private String sales;
    /**
     * is_collection and isOurSelfShop are ints, so a missing key gives 0, which matches no
     * documented code; the String flags stay null instead.
     */
    private int is_collection;
    /**
     * The field name is the JSON key Gson reads, so renaming it to camel case would leave it null
     * after parsing; getShopping_Cart is its accessor.
     */
    private String Shopping_Cart;
    /**
     * Prices, sales and inventory are Strings, so comparisons such as inventory against a wanted
     * quantity need parsing first; as text "10" sorts before "9".
     */
    private String min_price;
    /**
     * Flat name/value pairs, one ParamsBean each; null if the key is absent.
     */
    private List<ParamsBean> params;
    private String intro;
    /**
     * intro_img and img are separate string lists; either can be null while the other is set.
     */
    private List<String> intro_img;
    private List<String> img;
    /**
     * Null when the key is absent; a value's stock is reached through cate, then son, then son
     * again.
     */
    private List<CateBean> cate;
    /**
     * Codes such as customization and isflagship are Strings, so checks must use equals, because
     * == compares references.
     */
    private String customization;
    private String units;
    private String poster;
    /**
     * Item-level stock; each SonBeanX and SonBean also carries its own inventory string for a
     * single option.
     */
    private String inventory;
    private String shop_id;
    private String isflagship;
    private String type;
    private String ourtype;
    private int isOurSelfShop;
    /**
     * vipPrice is a separate String from min_price; either can be null on its own.
     */
    private String vipPrice;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_logo() {
        return shop_logo;
    }

    public void setShop_logo(String shop_logo) {
        this.shop_logo = shop_logo;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public String getShopping_Cart() {
        return Shopping_Cart;
    }

    public void setShopping_Cart(String Shopping_Cart) {
        this.Shopping_Cart = Shopping_Cart;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public List<String> getIntro_img() {
        return intro_img;
    }

    public void setIntro_img(List<String> intro_img) {
        this.intro_img = intro_img;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<CateBean> getCate() {
        return cate;
    }

    public void setCate(List<CateBean> cate) {
        this.cate = cate;
    }

    public String getCustomization() {
        return customization;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getIsflagship() {
        return isflagship;
    }

    public void setIsflagship(String isflagship) {
        this.isflagship = isflagship;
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

    public int getIsOurSelfShop() {
        return isOurSelfShop;
    }

    public void setIsOurSelfShop(int isOurSelfShop) {
        this.isOurSelfShop = isOurSelfShop;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    /**
     * One name/value row of the flat parameter list; both are Strings.
     */
    public static class ParamsBean {

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * One specification group and its values.
     */
    public static class CateBean {

        private String name;
        /**
         * Values of this group, one SonBeanX each; null when the key is absent.
         */
        private List<SonBeanX> son;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SonBeanX> getSon() {
            return son;
        }

        public void setSon(List<SonBeanX> son) {
            this.son = son;
        }

        /**
         * son holds the values of the other group that exist together with this one.
         */
        public static class SonBeanX {

            /**
             * Each value carries its own id, inventory and model_name as Strings.
             */
            private String id;
            private String name;
            private String inventory;
            private String model_name;
            /**
             * Nested values, one SonBean each; null when the key is absent.
             */
            private List<SonBean> son;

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

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public List<SonBean> getSon() {
                return son;
            }

            public void setSon(List<SonBean> son) {
                this.son = son;
            }

            /**
             * Leaf of the tree: the same four String fields as SonBeanX but no son list, so
             * nesting stops here.
             */
            public static class SonBean {

                private String id;
                private String name;
                private String inventory;
                private String model_name;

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

                public String getInventory() {
                    return inventory;
                }

                public void setInventory(String inventory) {
                    this.inventory = inventory;
                }

                public String getModel_name() {
                    return model_name;
                }

                public void setModel_name(String model_name) {
                    this.model_name = model_name;
                }
            }
        }
    }
}
