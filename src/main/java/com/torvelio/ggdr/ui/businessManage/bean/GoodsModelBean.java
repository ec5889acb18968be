/*
 * Wraps a list of id and name pairs with plain accessors; each entry's toString returns its name.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 商品模型
 */
public class GoodsModelBean {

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

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            // Returns null when name is unset, since no fallback is applied.
            return name;
        }
    }
}
