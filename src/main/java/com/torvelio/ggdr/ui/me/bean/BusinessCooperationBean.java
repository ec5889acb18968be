/*
 * Holds one shop recruitment application as eleven String fields and lets it pass between Android
 * components as a Parcelable. Values arrive either one at a time through the setters or all at
 * once through the eleven-argument constructor. writeToParcel and the protected Parcel constructor
 * write and read the fields in one fixed order, and CREATOR calls that constructor when Android
 * rebuilds the object. Any field may be null, because Parcel string writes and reads carry null
 * through.
 */
package com.torvelio.ggdr.ui.me.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家招募
 */

public class BusinessCooperationBean implements Parcelable {
    /**
     * Android uses this factory to rebuild the bean from a Parcel. The Parcelable contract
     * requires the field to be public, static and named CREATOR.
     */
    public static final Creator<BusinessCooperationBean> CREATOR = new Creator<BusinessCooperationBean>() {
        @Override
        public BusinessCooperationBean createFromParcel(Parcel in) {
            return new BusinessCooperationBean(in);
        }

        @Override
        public BusinessCooperationBean[] newArray(int size) {
            // Only allocates the typed array; its slots stay null until they are filled.
            return new BusinessCooperationBean[size];
        }
    };
    /**
     * 商铺名字
     */
    private String shop_name;
    /**
     * 联系人
     */
    private String contract_name;
    /**
     * 联系方式
     */
    private String contract_mobile;
    /**
     * 地址
     */
    private String address;
    /**
     * 所在地区名字
     */
    private String city;
    /**
     * 分类名字
     */
    private String classify;
    /**
     * 招募类型Code
     */
    private String type;
    /**
     * 省份id
     */
    private String province_id;
    /**
     * 城市id
     */
    private String city_id;
    /**
     * 地区id
     */
    private String area_id;
    /**
     * 分类Id
     */
    private String apply_shop_id;

    /**
     * Empty bean meant to be filled through the setters; every field starts out null.
     */
    public BusinessCooperationBean() {

    }

    /**
     * The argument order matches the field order, which is also the parcel order. All eleven
     * arguments are Strings, so swapping two of them still compiles and silently stores values in
     * the wrong fields.
     */
    public BusinessCooperationBean(String shop_name, String contract_name, String contract_mobile, String address, String city, String classify, String type, String province_id, String city_id, String area_id, String apply_shop_id) {
        this.shop_name = shop_name;
        this.contract_name = contract_name;
        this.contract_mobile = contract_mobile;
        this.address = address;
        this.city = city;
        this.classify = classify;
        this.type = type;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.apply_shop_id = apply_shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getContract_mobile() {
        return contract_mobile;
    }

    public void setContract_mobile(String contract_mobile) {
        this.contract_mobile = contract_mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getApply_shop_id() {
        return apply_shop_id;
    }

    public void setApply_shop_id(String apply_shop_id) {
        this.apply_shop_id = apply_shop_id;
    }

    /**
     * Zero means the parcel carries no file descriptors, which holds because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven strings in declaration order. A new field must be added here and in the
     * Parcel constructor at the same position; otherwise every value after it shifts into the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shop_name);
        dest.writeString(this.contract_name);
        dest.writeString(this.contract_mobile);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.classify);
        dest.writeString(this.type);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.area_id);
        dest.writeString(this.apply_shop_id);
    }

    /**
     * Reads the strings back in exactly the order writeToParcel used. For example, the fourth
     * string read becomes address because address was the fourth one written.
     */
    protected BusinessCooperationBean(Parcel in) {
        this.shop_name = in.readString();
        this.contract_name = in.readString();
        this.contract_mobile = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.classify = in.readString();
        this.type = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.area_id = in.readString();
        this.apply_shop_id = in.readString();
    }
}
