/*
 * Immutable pair of a label and an int icon, set once through the constructor.
 */
package com.torvelio.ggdr.ui.me.bean;

public class MeEntranceBean {

    private String name;
    private int icon;

    public MeEntranceBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
