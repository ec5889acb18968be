/*
 * Holds a list of areas, each with area_id and area_name strings.
 */
package com.torvelio.ggdr.ui.me.bean;

import java.util.List;

/**
 * 城市列表
 */
public class CitysBean {

    private List<AreaListBean> area_list;

    public List<AreaListBean> getArea_list() {
        return area_list;
    }

    /**
     * Ids stay strings, so they are compared as text, not as numbers.
     */
    public static class AreaListBean {

        private String area_id;
        private String area_name;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
