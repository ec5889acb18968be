/*
 * Holds the content string that AboutUsActivity puts into its text view.
 */
package com.torvelio.ggdr.ui.me.bean;

/**
 * 关于我们
 */
public class AboutUsBean {

    private String content;

    public String getContent() {
        return content;
    }
}
