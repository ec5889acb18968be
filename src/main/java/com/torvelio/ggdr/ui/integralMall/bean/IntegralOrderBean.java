/*
 * Holds one points order's details: order time, dingdan, item title, points, quantity and picture,
 * the receiver's contacts, mobile and address, a status string and a countdown.
 */
package com.torvelio.ggdr.ui.integralMall.bean;

/**
 * 积分订单详情
 */
public class IntegralOrderBean {

    private String add_time;
    private String dingdan;
    private String title;
    private String integral;
    private String number;
    private String main_pic;
    private String contacts;
    private String mobile;
    private String address;
    private String status;
    /**
     * Unlike the other fields this is an int, so it reads as 0 when not set. For example, 3661
     * means 1 h 1 min 1 s.
     */
    private int count_down;//收货倒计时(秒)

    public String getAdd_time() {
        return add_time;
    }

    public String getDingdan() {
        return dingdan;
    }

    public String getTitle() {
        return title;
    }

    public String getIntegral() {
        return integral;
    }

    public String getNumber() {
        return number;
    }

    public String getMain_pic() {
        return main_pic;
    }

    public String getContacts() {
        return contacts;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public int getCount_down() {
        return count_down;
    }
}
