/*
 * Collects the fields of one spec edit, namely key, id, model id, a property name and its list of
 * values, each behind a getter and setter with no logic.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 添加/编辑商品规格: serialised to JSON and sent as the route parameter.
 */
public class EditGoodsSpecReqBean {

    private String key;
    private String id;
    private String model_id;
    private String property_name;
    /**
     * Values keep the order of the list passed in; duplicates and empty strings are not filtered,
     * and the reference is stored without copying.
     */
    private List<String> property_value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public List<String> getProperty_value() {
        return property_value;
    }

    public void setProperty_value(List<String> property_value) {
        this.property_value = property_value;
    }
}
