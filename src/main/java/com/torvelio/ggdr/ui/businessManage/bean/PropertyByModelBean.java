/*
 * Holds a model's specifications as a two-level tree: each named entry in the list owns a list of
 * values, and each value carries an id and a name plus four more fields. The class only stores
 * what it is given. Nothing here links a value back to its parent entry, so fatherName stays null
 * until a caller sets it.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 模型的规格与规格值. check, fatherName, price and inventory are filled in by the picker.
 */
public class PropertyByModelBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String name;
        /**
         * Values of this specification, stored as the given list itself; null when none were set.
         */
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
             * Primitive, so it reads false whenever setCheck was never called.
             */
            private boolean check;
            /**
             * Not derived from the enclosing ListBean's name; it holds whatever text a caller
             * copies in.
             */
            private String fatherName;
            /**
             * Price and inventory are strings, so any comparison or sum must parse them first, and
             * null means never set.
             */
            private String price;
            private String inventory;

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

            public String getFatherName() {
                return fatherName;
            }

            public void setFatherName(String fatherName) {
                this.fatherName = fatherName;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getInventory() {
                return inventory;
            }

            public void setInventory(String inventory) {
                this.inventory = inventory;
            }
        }
    }
}
