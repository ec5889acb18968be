/*
 * Wraps a list of selectable entries, each an id, a name and a boolean check flag, with plain
 * accessors and no selection logic.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 物流公司
 */
public class ChooseLogisticsBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        private String name;
        /**
         * Primitive, so it defaults to false; nothing here limits how many entries are checked at
         * once.
         */
        private boolean check;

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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
