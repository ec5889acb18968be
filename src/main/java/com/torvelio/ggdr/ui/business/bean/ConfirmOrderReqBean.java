/*
 * Carries one order submission: key, address_id, type, system_coupon_id and a list of per-shop
 * ConfirmOrder2Bean.ListBean entries. Fields start null and are filled through setters before
 * serialising; with default field-name mapping each field name becomes a JSON key, so renaming a
 * field changes what is sent.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 提交订单: serialised to JSON and sent as the route parameter.
 */
public class ConfirmOrderReqBean {

    private String key;
    private String address_id;
    private String type;
    private String system_coupon_id;
    private List<ConfirmOrder2Bean.ListBean> list;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSystem_coupon_id() {
        return system_coupon_id;
    }

    public void setSystem_coupon_id(String system_coupon_id) {
        this.system_coupon_id = system_coupon_id;
    }

    public List<ConfirmOrder2Bean.ListBean> getList() {
        return list;
    }

    public void setList(List<ConfirmOrder2Bean.ListBean> list) {
        this.list = list;
    }
}
