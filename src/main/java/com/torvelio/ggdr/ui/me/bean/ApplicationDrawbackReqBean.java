/*
 * Builds an after-sale request. Callers fill in the key, order id, money, desc, aftersale_type,
 * goods status, reason, image field and the chosen items through setters, since no getters exist.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 申请售后 提交
 */
public class ApplicationDrawbackReqBean {

    private String key;
    private String order_id;
    private String money;
    private String desc;
    private String aftersale_type;
    private String goods_status;
    private String aservice_reason;
    private String aservice_img;
    /**
     * Reuses ApplicationDrawbackBean.ListBean, so a serializer that skips transient fields writes
     * each item's id and data but not its select flag.
     */
    private List<ApplicationDrawbackBean.ListBean> sub;

    public void setKey(String key) {
        this.key = key;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setAftersale_type(String aftersale_type) {
        this.aftersale_type = aftersale_type;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    public void setAservice_reason(String aservice_reason) {
        this.aservice_reason = aservice_reason;
    }

    public void setAservice_img(String aservice_img) {
        this.aservice_img = aservice_img;
    }

    public void setSub(List<ApplicationDrawbackBean.ListBean> sub) {
        this.sub = sub;
    }
}
