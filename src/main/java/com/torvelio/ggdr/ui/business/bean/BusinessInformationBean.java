/*
 * Holds a shop's information page, with each field filled by Gson from the JSON key with the same
 * name. Apart from the honor list of strings, every field is a String kept as sent.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * 店铺信息
 */
public class BusinessInformationBean {

    private String business_time;
    private String address;
    private String shop_detail;
    private String user_mobile;
    /**
     * Coordinates are Strings, so map code must parse them, and a missing key leaves them null,
     * which Double.parseDouble rejects.
     */
    private String latitude;
    private String longitude;
    /**
     * Null rather than empty when the key is absent.
     */
    private List<String> honor;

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

    public String getShop_detail() {
        return shop_detail;
    }

    public void setShop_detail(String shop_detail) {
        this.shop_detail = shop_detail;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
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

    public List<String> getHonor() {
        return honor;
    }

    public void setHonor(List<String> honor) {
        this.honor = honor;
    }
}
