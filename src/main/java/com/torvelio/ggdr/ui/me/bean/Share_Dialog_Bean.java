/*
 * Immutable pair of an int image and a name, set once by the constructor.
 */
package com.torvelio.ggdr.ui.me.bean;

public class Share_Dialog_Bean {

    private int img;
    private String name;

    public Share_Dialog_Bean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }
}
