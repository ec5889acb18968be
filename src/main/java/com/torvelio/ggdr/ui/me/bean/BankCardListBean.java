/*
 * Lists banks by id and name. AddBankCardActivity shows the names in its picker and submits the
 * chosen id as bank_id.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 银行列表
 */
public class BankCardListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
