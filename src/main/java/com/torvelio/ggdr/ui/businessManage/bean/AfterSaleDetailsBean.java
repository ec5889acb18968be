/*
 * Holds one after-sale case as shown to the shop: the request (type, reason, money, images,
 * status), the goods line with item, SKU, length, with and quantity, the buyer's contact data and
 * delivery fields, and the shop's address and contact. Every value is a String except
 * aservice_img, a list of image strings, and each one stays null until its setter runs. No logic
 * ties the fields together: status, aftersale_type and goods_state are read by callers, not
 * interpreted here.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 售后详情. aftersale_type: 1 仅退款, 2 退货退款, 3 换货.
 */
public class AfterSaleDetailsBean {

    private String item_id;
    private String order_sn;
    /**
     * The refund money is text, such as "12.50"; parse it before adding it to other amounts, since
     * joining "12.50" and "3" as strings gives "12.503".
     */
    private String money;
    /**
     * A list, so several images can be attached; callers should check for null and for an empty
     * list before showing any.
     */
    private List<String> aservice_img;
    private String aservice_reason;
    /**
     * The quantity as text, so parse it before arithmetic.
     */
    private String num;
    /**
     * Times are kept as strings in the form received; nothing here parses them into dates or
     * checks that add_time comes before finish_time.
     */
    private String add_time;
    private String refund_sn;
    private String desc;
    private String item_img;
    private String item_name;
    /**
     * length and with use the same names as in the SubBean types of ConfirmOrderBean and
     * ConfirmOrder2Bean.
     */
    private String length;
    private String with;
    private String sku_name;
    /**
     * Compared as a string, so check it against "1", "2" and "3" rather than numbers; any other
     * value has no meaning defined here.
     */
    private String aftersale_type;
    /**
     * Text like aftersale_type, but this bean lists no codes for it, so comparisons rely on
     * whatever values the caller receives.
     */
    private String status;
    private String buyer_mobile;
    private String buyer_name;
    private String buyer_logo;
    /**
     * Like every field here it keeps its default null until set, so check it before display.
     */
    private String refuse_reason;
    /**
     * buyer_delivery_company_name and buyer_delivery_company_sn are a loose pair; nothing requires
     * both to be set together.
     */
    private String buyer_delivery_company_name;
    private String buyer_delivery_company_sn;
    private String shop_address;
    /**
     * The shop's name, address and mobile sit beside the buyer's name, mobile and logo, so a
     * screen can show both parties from this one object.
     */
    private String shop_name;
    private String shop_mobile;
    private String finish_time;
    private String goods_state;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public List<String> getAservice_img() {
        return aservice_img;
    }

    public void setAservice_img(List<String> aservice_img) {
        this.aservice_img = aservice_img;
    }

    public String getAservice_reason() {
        return aservice_reason;
    }

    public void setAservice_reason(String aservice_reason) {
        this.aservice_reason = aservice_reason;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getRefund_sn() {
        return refund_sn;
    }

    public void setRefund_sn(String refund_sn) {
        this.refund_sn = refund_sn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getAftersale_type() {
        return aftersale_type;
    }

    public void setAftersale_type(String aftersale_type) {
        this.aftersale_type = aftersale_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBuyer_mobile() {
        return buyer_mobile;
    }

    public void setBuyer_mobile(String buyer_mobile) {
        this.buyer_mobile = buyer_mobile;
    }

    public String getBuyer_name() {
        return buyer_name;
    }

    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }

    public String getBuyer_logo() {
        return buyer_logo;
    }

    public void setBuyer_logo(String buyer_logo) {
        this.buyer_logo = buyer_logo;
    }

    public String getRefuse_reason() {
        return refuse_reason;
    }

    public void setRefuse_reason(String refuse_reason) {
        this.refuse_reason = refuse_reason;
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

    public String getShop_address() {
        return shop_address;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public void setShop_mobile(String shop_mobile) {
        this.shop_mobile = shop_mobile;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public String getGoods_state() {
        return goods_state;
    }

    public void setGoods_state(String goods_state) {
        this.goods_state = goods_state;
    }
}
