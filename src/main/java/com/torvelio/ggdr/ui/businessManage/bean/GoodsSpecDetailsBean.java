/*
 * Same shape as the spec list entries with an extra model_id: each entry has id, model fields, a
 * name and a one-level list of name-only children. Values stay strings with no parsing, and list
 * references are stored and returned as they are.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 商品规格详情
 */
public class GoodsSpecDetailsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        /**
         * model_id and model_name are independent strings; nothing ties them together here.
         */
        private String model_id;
        private String model_name;
        private String name;
        private List<SonBean> son;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getModel_id() {
            return model_id;
        }

        public void setModel_id(String model_id) {
            this.model_id = model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<SonBean> getSon() {
            return son;
        }

        public void setSon(List<SonBean> son) {
            this.son = son;
        }

        /**
         * Holds only a name and has no child list, so the structure ends at this level.
         */
        public static class SonBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
