/*
 * Holds one coupon's fields as strings with getter and setter pairs and no validation or
 * conversion. Money, counts and times all stay text, so any arithmetic or comparison needs parsing
 * by the caller.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

/**
 * 优惠券详情. status "2" 停用.
 */
public class CouponInfoBean {

    private String name;
    /**
     * money and threshold_price are independent strings; nothing here checks how one relates to
     * the other.
     */
    private String money;
    private String threshold_price;
    private String num;
    private String limit_num;
    private String remarks;
    /**
     * start_time and end_time are stored as given, with no check that the start comes before the
     * end.
     */
    private String start_time;
    private String end_time;
    /**
     * Text, not a number, so a test for a given code has to use equals; an unset status is null.
     */
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getThreshold_price() {
        return threshold_price;
    }

    public void setThreshold_price(String threshold_price) {
        this.threshold_price = threshold_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getLimit_num() {
        return limit_num;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
