/*
 * Wraps a single goods record for editing: text fields, two image lists, and lists of sku and
 * parameter entries typed by AddProductParameterReqBean's nested classes. All scalar values are
 * strings with no parsing or checks, and list setters keep the caller's references. Because the
 * sku and parameter entries share those nested types, they can be passed where those types are
 * expected without any conversion.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import java.util.List;

/**
 * 商品详情 (编辑). list holds one goods, not a collection.
 */
public class GoodsDetailsBean {

    /**
     * Null when no record was set, so callers check it before reading fields.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private String id;
        /**
         * model_id and model_name are stored separately; nothing here keeps the name in step with
         * the id.
         */
        private String model_id;
        private String model_name;
        /**
         * Likewise class_id and class_name are two independent strings.
         */
        private String class_id;
        private String class_name;
        private String title;
        private String intro;
        /**
         * Flag kept as text; tests on it need equals.
         */
        private String is_show;
        private String customization;
        private String units;
        /**
         * img and intro_img are separate lists; order is kept as given and either may be null.
         */
        private List<String> img;
        private List<String> intro_img;
        /**
         * Entries use AddProductParameterReqBean's nested type, so a change to that class changes
         * what this field holds.
         */
        private List<AddProductParameterReqBean.ItemSkuBean> item_sku;
        private List<AddProductParameterReqBean.ParamsBean> params;
        /**
         * Element type is Object, so every read needs a type check or cast; the list carries no
         * type guarantee.
         */
        private List<Object> property_list;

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

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getCustomization() {
            return customization;
        }

        public void setCustomization(String customization) {
            this.customization = customization;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public List<String> getIntro_img() {
            return intro_img;
        }

        public void setIntro_img(List<String> intro_img) {
            this.intro_img = intro_img;
        }

        public List<AddProductParameterReqBean.ItemSkuBean> getItem_sku() {
            return item_sku;
        }

        public void setItem_sku(List<AddProductParameterReqBean.ItemSkuBean> item_sku) {
            this.item_sku = item_sku;
        }

        public List<AddProductParameterReqBean.ParamsBean> getParams() {
            return params;
        }

        public void setParams(List<AddProductParameterReqBean.ParamsBean> params) {
            this.params = params;
        }

        public List<Object> getProperty_list() {
            return property_list;
        }

        public void setProperty_list(List<Object> property_list) {
            this.property_list = property_list;
        }
    }
}
