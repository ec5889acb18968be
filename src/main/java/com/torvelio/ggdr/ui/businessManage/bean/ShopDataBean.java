/*
 * Holds a shop's profile: name, logo, business hours, address with province and city, map
 * coordinates, a contact name and mobile, a detail text, and two lists of image strings. Every
 * field is a plain value with a matching getter and setter, so the class keeps no rules of its own
 * and each field stays null until set.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 店铺资料
 */
public class ShopDataBean {

    private String name;
    private String logo;
    /**
     * Business hours as one free-form string; nothing here splits it into opening and closing
     * times.
     */
    private String business_time;
    private String address;
    private String province;
    private String city;
    /**
     * Latitude and longitude are strings, so they must be parsed before use as coordinates, and a
     * null value means none was given.
     */
    private String latitude;
    private String longitude;
    private String contract_name;
    private String contract_mobile;
    private String shop_detail;
    /**
     * img and honor may be null; the setters store the given list itself rather than a copy, so
     * later changes to that list show through the getters.
     */
    private List<String> img;
    private List<String> honor;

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

    public String getBusiness_time() {
        return business_time;
    }

    public void setBusiness_time(String business_time) {
        this.business_time = business_time;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getContract_mobile() {
        return contract_mobile;
    }

    public void setContract_mobile(String contract_mobile) {
        this.contract_mobile = contract_mobile;
    }

    public String getShop_detail() {
        return shop_detail;
    }

    public void setShop_detail(String shop_detail) {
        this.shop_detail = shop_detail;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public List<String> getHonor() {
        return honor;
    }

    public void setHonor(List<String> honor) {
        this.honor = honor;
    }
}
