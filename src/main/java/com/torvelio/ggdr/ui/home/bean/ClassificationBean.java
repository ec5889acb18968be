/*
 * Describes product categories as a tree. Each top-level entry has a name and a sub list, and each
 * sub entry can hold its own sub list, so the depth of nesting is open-ended.
 */
package com.torvelio.ggdr.ui.home.bean;

import java.util.List;

/**
 * 商品分类
 */
public class ClassificationBean {

    private String num;//分类层数
    private List<ListBean> list;

    public String getNum() {
        return num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;
        private String name;
        private List<SubBean> sub;

        public String getName() {
            return name;
        }

        public List<SubBean> getSub() {
            return sub;
        }

        public static class SubBean {

            private String id;
            private String name;
            /**
             * This field nests the same type again, so code that walks the tree must check for
             * null at each level before reading sub.
             */
            private List<SubBean> sub;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public List<SubBean> getSub() {
                return sub;
            }
        }
    }
}
