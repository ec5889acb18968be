/*
 * Holds one first-level category name together with the list of its second-level category names,
 * as a plain mutable data holder.
 */
package com.torvelio.ggdr.ui.business.bean;

import java.util.List;

/**
 * description: 一级分类与对应的二级分类列表数据类
 */

public class ClassBean{
    private String oneClassName;
    private List<String> twoClassNames;

    public ClassBean(String oneClassName, List<String> twoClassNames) {
        this.oneClassName = oneClassName;
        // The list reference is stored as passed, so later changes the caller makes to that list
        // show through getTwoClassNames.
        this.twoClassNames = twoClassNames;
    }

    public String getOneClassName() {
        return oneClassName;
    }

    public void setOneClassName(String oneClassName) {
        this.oneClassName = oneClassName;
    }

    public List<String> getTwoClassNames() {
        return twoClassNames;
    }

    public void setTwoClassNames(List<String> twoClassNames) {
        this.twoClassNames = twoClassNames;
    }
}
