/*
 * Plain data holder for one bond response: seven private fields, each with a getter and setter
 * that do no checks, so any value, including null, is stored exactly as given.
 */
package com.torvelio.ggdr.ui.bond.bean;

public class BondBean {
    /**
     * The only numeric field; it holds 0 until a value is set.
     */
    private int deposit_status;
    private String url;
    /**
     * Margin and bond amounts are Strings, so they keep whatever text was set and are neither
     * parsed nor validated here.
     */
    private String business_margin;
    private String flagship_store_margin;
    private String shop_type;
    private String bond;
    private String bond_time;

    public int getDeposit_status() {
        return deposit_status;
    }

    public void setDeposit_status(int deposit_status) {
        this.deposit_status = deposit_status;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBusiness_margin() {
        return business_margin;
    }

    public void setBusiness_margin(String business_margin) {
        this.business_margin = business_margin;
    }

    public String getFlagship_store_margin() {
        return flagship_store_margin;
    }

    public void setFlagship_store_margin(String flagship_store_margin) {
        this.flagship_store_margin = flagship_store_margin;
    }

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getBond_time() {
        return bond_time;
    }

    public void setBond_time(String bond_time) {
        this.bond_time = bond_time;
    }
}
