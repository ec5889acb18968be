/*
 * Holds one points mall item's stock, points price, title, info text and the sowing_map string
 * list.
 */
package com.torvelio.ggdr.ui.integralMall.bean;

import java.util.List;

/**
 * 积分商城详情
 */
public class IntegralDetailsBean {

    /**
     * stock arrives as a string and must be parsed before it is compared with a quantity.
     */
    private String stock;
    private String integrals;
    private String title;
    private List<String> sowing_map;
    private String info;

    public String getStock() {
        return stock;
    }

    public String getIntegrals() {
        return integrals;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getSowing_map() {
        return sowing_map;
    }

    public String getInfo() {
        return info;
    }
}
