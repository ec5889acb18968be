/*
 * Event carrying a keyword and a type code, both fixed at construction; the type is a String, so
 * codes arrive as text such as "1".
 */
package com.torvelio.ggdr.event;

/**
 * 搜索关键字，type：1 商品 2 商家 3 旗舰店
 */
public class SearchAllEvent {

    private String title;
    private String type;

    public SearchAllEvent(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
