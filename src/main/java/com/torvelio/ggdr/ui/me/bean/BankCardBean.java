/*
 * Holds the user's saved bank cards, each with id, openbank and account strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 我的银行卡列表
 */
public class BankCardBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * This type differs from BankCardListBean.ListBean, which lists banks to pick from rather than
     * saved cards.
     */
    public static class ListBean {

        private String id;
        private String openbank;
        private String account;

        public String getId() {
            return id;
        }

        public String getOpenbank() {
            return openbank;
        }

        public String getAccount() {
            return account;
        }
    }
}
