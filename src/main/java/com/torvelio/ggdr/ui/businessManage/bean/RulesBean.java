/*
 * Holds withdrawal rules as two strings, the rule text and the minimum withdrawal amount; the
 * amount must be parsed before any numeric check against it.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

/**
 * 提现规则
 */
public class RulesBean {

    private String data;
    private String min_withdraw;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getMin_withdraw() {
        return min_withdraw;
    }

    public void setMin_withdraw(String min_withdraw) {
        this.min_withdraw = min_withdraw;
    }
}
