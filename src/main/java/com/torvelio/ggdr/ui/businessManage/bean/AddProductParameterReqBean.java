/*
 * Holds the data for adding or editing a product: top-level text fields, a list of ItemSkuBean
 * variants and a list of ParamsBean name/value pairs. The outer bean is not Parcelable, while both
 * nested types are, so single SKUs and parameters can travel in an Intent. Each nested type writes
 * its strings in a fixed order, and its Parcel constructor reads them back in that same order;
 * CREATOR rebuilds instances through that constructor.
 */
package com.torvelio.ggdr.ui.businessManage.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 添加/编辑商品: serialised to JSON and sent as the route parameter. img and intro_img are the
 * uploaded image keys joined by commas.
 */
public class AddProductParameterReqBean {

    private String key;
    private String id;
    private String model_id;
    private String title;
    private String class_id;
    private String class_name;
    private String intro;
    private String intro_img;
    /**
     * For example, three keys k1, k2 and k3 are stored as "k1,k2,k3"; the bean keeps the text as
     * given and never splits it.
     */
    private String img;
    private String customization;
    private String is_show;
    private String units;
    /**
     * Null until setItem_sku is called; the setter keeps the caller's list reference without
     * copying it.
     */
    private List<ItemSkuBean> item_sku;
    /**
     * Same rule as item_sku: null until set, stored by reference.
     */
    private List<ParamsBean> params;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIntro_img() {
        return intro_img;
    }

    public void setIntro_img(String intro_img) {
        this.intro_img = intro_img;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getCustomization() {
        return customization;
    }

    public void setCustomization(String customization) {
        this.customization = customization;
    }

    public String getIs_show() {
        return is_show;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }

    public List<ItemSkuBean> getItem_sku() {
        return item_sku;
    }

    public void setItem_sku(List<ItemSkuBean> item_sku) {
        this.item_sku = item_sku;
    }

    public List<ParamsBean> getParams() {
        return params;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /**
     * 商品参数, handed between screens in an Intent.
     */
    public static class ParamsBean implements Parcelable {

        private String name;
        private String value;

        /**
         * Lets callers build a parameter field by field with the setters; the Parcel constructor
         * serves only CREATOR.
         */
        public ParamsBean() {
        }

        /**
         * Reads name and then value, the order writeToParcel writes them; changing the order on
         * one side only would swap the two strings on the receiving end.
         */
        protected ParamsBean(Parcel in) {
            name = in.readString();
            value = in.readString();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild the object from a Parcel,
         * so removing or renaming it makes unparcelling fail.
         */
        public static final Creator<ParamsBean> CREATOR = new Creator<ParamsBean>() {
            @Override
            public ParamsBean createFromParcel(Parcel in) {
                return new ParamsBean(in);
            }

            @Override
            public ParamsBean[] newArray(int size) {
                // Returns an array of nulls of the requested size, as the Parcelable array
                // contract expects.
                return new ParamsBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public int describeContents() {
            // Returns 0 because the bean holds only strings and no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
        }
    }

    /**
     * 商品规格 (SKU). style_group holds the value ids and style_name the value names; txtName is
     * the label shown in the list.
     */
    public static class ItemSkuBean implements Parcelable {

        private String style_group;
        private String style_name;
        private String price;
        private String inventory;
        private String txtName;

        /**
         * This constructor takes style_name first, unlike the five-argument one that takes
         * style_group first; for example, ("Red", "12", "Red") sets style_name to "Red" and
         * style_group to "12", and leaves price and inventory null.
         */
        public ItemSkuBean(String style_name, String style_group, String txtName) {
            this.style_name = style_name;
            this.style_group = style_group;
            this.txtName = txtName;
        }

        /**
         * Fills all five fields in the same order the parcel uses.
         */
        public ItemSkuBean(String style_group, String style_name, String price, String inventory, String txtName) {
            this.style_group = style_group;
            this.style_name = style_name;
            this.price = price;
            this.inventory = inventory;
            this.txtName = txtName;
        }

        /**
         * Reads the five strings in exactly the order writeToParcel writes them: style_group,
         * style_name, price, inventory, txtName.
         */
        protected ItemSkuBean(Parcel in) {
            style_group = in.readString();
            style_name = in.readString();
            price = in.readString();
            inventory = in.readString();
            txtName = in.readString();
        }

        public static final Creator<ItemSkuBean> CREATOR = new Creator<ItemSkuBean>() {
            @Override
            public ItemSkuBean createFromParcel(Parcel in) {
                return new ItemSkuBean(in);
            }

            @Override
            public ItemSkuBean[] newArray(int size) {
                return new ItemSkuBean[size];
            }
        };

        public String getStyle_group() {
            return style_group;
        }

        public void setStyle_group(String style_group) {
            this.style_group = style_group;
        }

        public String getStyle_name() {
            return style_name;
        }

        public void setStyle_name(String style_name) {
            this.style_name = style_name;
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

        public String getTxtName() {
            return txtName;
        }

        public void setTxtName(String txtName) {
            this.txtName = txtName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor; a new field has to be added at the
            // same position in both methods.
            dest.writeString(style_group);
            dest.writeString(style_name);
            dest.writeString(price);
            dest.writeString(inventory);
            dest.writeString(txtName);
        }

        @Override
        public String toString() {
            // Includes txtName and prints unset fields as null, so a SKU built with the
            // three-argument constructor shows price=null and inventory=null.
            return "ItemSkuBean{style_group=" + style_group + ", style_name=" + style_name + ", price=" + price
                    + ", inventory=" + inventory + ", txtName=" + txtName + "}";
        }
    }
}
