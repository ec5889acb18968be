/*
 * Describes a category tree: a top-level list of named nodes, each holding child nodes of a type
 * that nests itself, plus a separate count field. Depth is not fixed by the types, so walking the
 * tree means recursing through son until a list is null or empty; for example A to B to C, with
 * C's son null, is three levels.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 商品分类. num is the number of levels ("3" for three).
 */
public class GoodsClassBean {

    /**
     * Kept as text and not checked against the actual depth of the tree below.
     */
    private String num;
    private List<ListBean> list;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Top-level nodes carry a name and children but no id, unlike the nested nodes.
     */
    public static class ListBean {

        private String name;
        private List<SonBean> son;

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

        public static class SonBean {

            private String id;
            private String name;
            /**
             * Self-referencing list, so a node can hold further nodes to any depth; a null list
             * ends a branch.
             */
            private List<SonBean> son;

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

            public List<SonBean> getSon() {
                return son;
            }

            public void setSon(List<SonBean> son) {
                this.son = son;
            }
        }
    }
}
