/*
 * Pairs a group title with the list of city name strings under it.
 */
package com.torvelio.ggdr.ui.home.bean;

import java.util.List;

/**
 * 城市列表(assets/city.json) 按首字母分组
 */
public class AddressBean {

    private String title;
    private List<String> lists;

    public String getTitle() {
        return title;
    }

    public List<String> getLists() {
        return lists;
    }
}
