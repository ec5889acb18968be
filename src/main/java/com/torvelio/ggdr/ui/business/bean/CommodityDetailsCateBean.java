/*
 * Holds the price, stock, name and id of one SKU, all as Strings filled from JSON keys of the same
 * names.
 */
package com.torvelio.ggdr.ui.business.bean;

/**
 * The SKU picked in the specification dialog.
 */
public class CommodityDetailsCateBean {

    /**
     * price and inventory are text, so a quantity check parses inventory first; a null value means
     * the key was missing.
     */
    private String price;
    private String inventory;
    private String sku_name;
    private String item_sku_id;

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

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getItem_sku_id() {
        return item_sku_id;
    }

    public void setItem_sku_id(String item_sku_id) {
        this.item_sku_id = item_sku_id;
    }
}
