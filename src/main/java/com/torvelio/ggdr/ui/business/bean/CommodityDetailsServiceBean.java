package com.torvelio.ggdr.ui.business.bean;

/**
 * A fixed service line shown in the service dialog.
 */
public class CommodityDetailsServiceBean {

    private String titlee;
    private String content;

    public CommodityDetailsServiceBean(String titlee, String content) {
        this.titlee = titlee;
        this.content = content;
    }

    public String getTitlee() {
        return titlee;
    }

    public String getContent() {
        return content;
    }
}
