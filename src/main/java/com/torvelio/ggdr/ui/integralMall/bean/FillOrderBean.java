/*
 * Gathers what a points order form shows: the points cost, the user's points balance, quantity,
 * item title and picture. It also carries the delivery contact name, address, mobile and aid.
 */
package com.torvelio.ggdr.ui.integralMall.bean;

/**
 * 积分 填写订单
 */
public class FillOrderBean {

    /**
     * integrals and user_integral are both strings, so checking whether the balance covers the
     * cost needs both parsed to numbers first.
     */
    private String integrals;
    private String user_integral;
    private String aid;//收货地址id
    private String number;
    private String title;
    private String name;
    private String address;
    private String mobile;
    private String main_pic;

    public String getIntegrals() {
        return integrals;
    }

    public String getUser_integral() {
        return user_integral;
    }

    public String getAid() {
        return aid;
    }

    public String getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMain_pic() {
        return main_pic;
    }
}
