/*
 * Holds a statusStr, a yueMoney value, a url and a list of ListBean rows. Every value is a String
 * and nothing is parsed here. getList returns null when no list has been set.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

public class MoneyListBean {

    private String statusStr;
    private String yueMoney;
    private String url;
    private List<ListBean> list;

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public String getYueMoney() {
        return yueMoney;
    }

    public void setYueMoney(String yueMoney) {
        this.yueMoney = yueMoney;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of the list, pairing a month with a pay_money value; both are Strings that are not
     * checked.
     */
    public static class ListBean {

        private String month;
        private String pay_money;

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }
    }
}
