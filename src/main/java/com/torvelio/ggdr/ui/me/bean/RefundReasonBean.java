/*
 * Wraps a list of reason entries, each holding only a name string.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 申请退款原因
 */
public class RefundReasonBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
