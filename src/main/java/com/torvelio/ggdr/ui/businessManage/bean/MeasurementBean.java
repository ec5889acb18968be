/*
 * Wraps a list of name-only entries whose toString returns that name, with plain accessors.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 计量单位
 */
public class MeasurementBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * toString gives the name, which the option picker shows.
     */
    public static class ListBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Gives null when name was never set, as no default is supplied.
            return name;
        }
    }
}
