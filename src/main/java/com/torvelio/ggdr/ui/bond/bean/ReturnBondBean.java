/*
 * Plain data holder for the return-bond screen, passed from ReturnBondModel through the presenter
 * to ReturnBondContract.View.getReturnBondSuccess; its four String fields have getters and setters
 * with no checks, so null is stored as given.
 */
package com.torvelio.ggdr.ui.bond.bean;

public class ReturnBondBean {
    private String shop_type;
    private String name;
    private String bond;
    private String mobile;

    public String getShop_type() {
        return shop_type;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBond() {
        return bond;
    }

    public void setBond(String bond) {
        this.bond = bond;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
