/*
 * Immutable list item built once from an int image, a title and a content string.
 */
package com.torvelio.ggdr.ui.me.bean;

public class SelectServiceTypeBean {

    private int img;
    private String title;
    private String content;

    /**
     * The int comes first, then two strings; swapping title and content still compiles.
     */
    public SelectServiceTypeBean(int img, String title, String content) {
        this.img = img;
        this.title = title;
        this.content = content;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
