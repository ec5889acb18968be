/*
 * A list item with a title, image and num, plus a transient Class target set only by the
 * three-argument constructor. The no-argument constructor leaves every field null.
 */
package com.torvelio.ggdr.ui.templateUse.bean;

/**
 * 通用返回数据，也用作模板列表项
 */
public class UseBean {
    /**
     * Transient, so Java serialization skips it and a deserialized instance has null here.
     */
    private transient Class actClass;
    private String title;
    private String img;
    /**
     * There is no constructor argument for num; it is null unless written reflectively.
     */
    private String num;

    public UseBean() {
    }

    public UseBean(Class actClass, String title, String img) {
        this.actClass = actClass;
        this.title = title;
        this.img = img;
    }

    public Class getActClass() {
        return actClass;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getNum() {
        return num;
    }
}
