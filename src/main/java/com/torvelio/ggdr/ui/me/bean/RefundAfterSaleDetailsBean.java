/*
 * Holds one detail record made of order, shop, item and delivery fields, wrapped so that the outer
 * list field carries a single ListBean rather than a collection. ListBean stores the record as
 * String fields plus one List<String> named aservice_img, each with a getter and setter. Only two
 * getters substitute defaults: getShop_logo turns null into an empty string, and getAservice_img
 * turns null into a new empty list. Every other getter can return null. Nothing is validated or
 * parsed, so codes such as status and goods_state and amounts such as money stay as text for
 * callers to interpret.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.ArrayList;
import java.util.List;

public class RefundAfterSaleDetailsBean {

    /**
     * A single ListBean even though the field is named list. It stays null until setList is
     * called, so getList() must be checked before reading any of its fields.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Every field is a String except aservice_img, and nothing converts or range-checks them.
     * Numeric-looking values such as money, act_money and num must be parsed by the caller.
     */
    public static class ListBean {
        private String id;
        private String order_id;
        private String order_sku_id;
        private String money;
        private String add_time;
        private String status;
        private String desc;
        private String refuse_reason;
        private String check_time;
        private String shop_uid;
        private String uid;
        private String buyer_mobile;
        private String aftersale_type;
        private String act_money;
        /**
         * Separate from goods_state further down; the two fields are set and read independently.
         */
        private String goods_status;
        private String aservice_reason;
        private String order_sn;
        private String refund_sn;
        private String shop_address;
        private String shop_person;
        private String shop_mobile;
        /**
         * Buyer-side delivery group. The shop_delivery_* fields below have the same four parts:
         * company name, company sn, company id and sn.
         */
        private String buyer_delivery_company_name;
        private String buyer_delivery_company_sn;
        private String buyer_delivery_company_id;
        private String buyer_delivery_sn;
        /**
         * Shop-side counterpart of the buyer_delivery_* group, stored independently of it.
         */
        private String shop_delivery_company_name;
        private String shop_delivery_company_sn;
        private String shop_delivery_company_id;
        private String shop_delivery_sn;
        private String item_id;
        private String item_name;
        private String item_img;
        private String sku_name;
        private String shop_name;
        private String num;
        private String shop_id;
        private String out_trade_no;
        private String zf_type;
        private String shop_logo;//店铺logo
        private List<String> aservice_img;
        private String buyer_delivery_time;//买家发货时间
        private String refund_status;//退款状态是否已退款(0:未退款2是已退款)
        private String goods_state;//1 不满意,2协商,3不喜欢
        private String shop_status;//店铺状态是否冻结(1是0否)
        private String phone;//联系电话

        /**
         * Returns the raw code. Values other than those listed on the field, and null, pass
         * through unchanged.
         */
        public String getGoods_state() {
            return goods_state;
        }

        public void setGoods_state(String goods_state) {
            this.goods_state = goods_state;
        }

        public String getShop_logo() {
            // Never returns null. For example, a null field yields "" and "logo.png" yields
            // "logo.png", so callers can apply string operations directly. The field itself stays
            // null.
            return shop_logo == null ? "" : shop_logo;
        }

        /**
         * Accepts null; getShop_logo hides it from readers.
         */
        public void setShop_logo(String shop_logo) {
            this.shop_logo = shop_logo;
        }

        /**
         * The plain getters from here on return the field exactly as stored, null included, unlike
         * getShop_logo and getAservice_img.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sku_id() {
            return order_sku_id;
        }

        public void setOrder_sku_id(String order_sku_id) {
            this.order_sku_id = order_sku_id;
        }

        /**
         * Kept as the text that was set, with no decimal or currency handling here.
         */
        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Time stored as text; its format is not checked.
         */
        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        /**
         * Raw status text. No constants for it are defined in this class.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRefuse_reason() {
            return refuse_reason;
        }

        public void setRefuse_reason(String refuse_reason) {
            this.refuse_reason = refuse_reason;
        }

        public String getCheck_time() {
            return check_time;
        }

        public void setCheck_time(String check_time) {
            this.check_time = check_time;
        }

        public String getShop_uid() {
            return shop_uid;
        }

        public void setShop_uid(String shop_uid) {
            this.shop_uid = shop_uid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getBuyer_mobile() {
            return buyer_mobile;
        }

        public void setBuyer_mobile(String buyer_mobile) {
            this.buyer_mobile = buyer_mobile;
        }

        public String getAftersale_type() {
            return aftersale_type;
        }

        public void setAftersale_type(String aftersale_type) {
            this.aftersale_type = aftersale_type;
        }

        /**
         * Held apart from money; the bean does not relate or compare the two values.
         */
        public String getAct_money() {
            return act_money;
        }

        public void setAct_money(String act_money) {
            this.act_money = act_money;
        }

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        public String getAservice_reason() {
            return aservice_reason;
        }

        public void setAservice_reason(String aservice_reason) {
            this.aservice_reason = aservice_reason;
        }

        /**
         * When the field is null, a new empty ArrayList is built on each call and is not stored,
         * so anything added to it is lost. When the field is set, the stored list itself is
         * returned, so changes to it change the bean.
         */
        public List<String> getAservice_img() {
            return aservice_img == null ? new ArrayList<String>() : aservice_img;
        }

        /**
         * Stores the reference as given. Null is accepted and is later read back as an empty list.
         */
        public void setAservice_img(List<String> aservice_img) {
            this.aservice_img = aservice_img;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        /**
         * A separate value from order_sn; each one is set on its own.
         */
        public String getRefund_sn() {
            return refund_sn;
        }

        public void setRefund_sn(String refund_sn) {
            this.refund_sn = refund_sn;
        }

        public String getShop_address() {
            return shop_address;
        }

        public void setShop_address(String shop_address) {
            this.shop_address = shop_address;
        }

        public String getShop_person() {
            return shop_person;
        }

        public void setShop_person(String shop_person) {
            this.shop_person = shop_person;
        }

        public String getShop_mobile() {
            return shop_mobile;
        }

        public void setShop_mobile(String shop_mobile) {
            this.shop_mobile = shop_mobile;
        }

        public String getBuyer_delivery_company_name() {
            return buyer_delivery_company_name;
        }

        public void setBuyer_delivery_company_name(String buyer_delivery_company_name) {
            this.buyer_delivery_company_name = buyer_delivery_company_name;
        }

        public String getBuyer_delivery_company_sn() {
            return buyer_delivery_company_sn;
        }

        public void setBuyer_delivery_company_sn(String buyer_delivery_company_sn) {
            this.buyer_delivery_company_sn = buyer_delivery_company_sn;
        }

        public String getBuyer_delivery_company_id() {
            return buyer_delivery_company_id;
        }

        public void setBuyer_delivery_company_id(String buyer_delivery_company_id) {
            this.buyer_delivery_company_id = buyer_delivery_company_id;
        }

        public String getBuyer_delivery_sn() {
            return buyer_delivery_sn;
        }

        public void setBuyer_delivery_sn(String buyer_delivery_sn) {
            this.buyer_delivery_sn = buyer_delivery_sn;
        }

        public String getShop_delivery_company_name() {
            return shop_delivery_company_name;
        }

        public void setShop_delivery_company_name(String shop_delivery_company_name) {
            this.shop_delivery_company_name = shop_delivery_company_name;
        }

        public String getShop_delivery_company_sn() {
            return shop_delivery_company_sn;
        }

        public void setShop_delivery_company_sn(String shop_delivery_company_sn) {
            this.shop_delivery_company_sn = shop_delivery_company_sn;
        }

        public String getShop_delivery_company_id() {
            return shop_delivery_company_id;
        }

        public void setShop_delivery_company_id(String shop_delivery_company_id) {
            this.shop_delivery_company_id = shop_delivery_company_id;
        }

        public String getShop_delivery_sn() {
            return shop_delivery_sn;
        }

        public void setShop_delivery_sn(String shop_delivery_sn) {
            this.shop_delivery_sn = shop_delivery_sn;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        /**
         * Independent of shop_id and shop_uid; the bean does not keep them consistent.
         */
        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        /**
         * Quantity held as text. For example, "2" must be parsed to an int by the caller before
         * any arithmetic.
         */
        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public void setOut_trade_no(String out_trade_no) {
            this.out_trade_no = out_trade_no;
        }

        public String getZf_type() {
            return zf_type;
        }

        public void setZf_type(String zf_type) {
            this.zf_type = zf_type;
        }

        /**
         * Time held as stored text, with no parsing or time zone handling.
         */
        public String getBuyer_delivery_time() {
            return buyer_delivery_time;
        }

        public void setBuyer_delivery_time(String buyer_delivery_time) {
            this.buyer_delivery_time = buyer_delivery_time;
        }

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        /**
         * May return null; unlike shop_logo, there is no empty-string default.
         */
        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * Raw text. Values other than those documented on the field, and null, are returned
         * unchanged.
         */
        public String getShop_status() {
            return shop_status;
        }

        public void setShop_status(String shop_status) {
            this.shop_status = shop_status;
        }
    }
}
