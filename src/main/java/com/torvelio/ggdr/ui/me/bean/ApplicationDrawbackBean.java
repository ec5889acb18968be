/*
 * Lists the items shown when applying for after-sale, each with ids, image, names, money and a
 * select flag the client sets.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 申请售后信息
 */
public class ApplicationDrawbackBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String id;//随 sub 提交
        private String item_id;
        private String item_img;
        private String item_name;
        private String sku_name;
        private String money;
        /**
         * Because it is transient, Java serialization and serializers that skip transient fields
         * leave it out. It starts false and lives only on the client.
         */
        private transient boolean select;

        public String getItem_id() {
            return item_id;
        }

        public String getItem_img() {
            return item_img;
        }

        /**
         * This is the only data setter, so the image entry can be replaced after parsing while the
         * other fields stay as received.
         */
        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public String getSku_name() {
            return sku_name;
        }

        public String getMoney() {
            return money;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
