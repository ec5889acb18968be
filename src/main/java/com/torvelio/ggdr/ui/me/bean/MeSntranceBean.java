/*
 * Immutable entry set once through a five-argument constructor, with a string name, an int icon, a
 * string ordernumber and two int values, margin and service, each exposed through a getter.
 */
package com.torvelio.ggdr.ui.me.bean;

public class MeSntranceBean {

    private String name;
    private int icon;
    private String ordernumber;
    private int margin;
    private int service;

    /**
     * Argument order matters: icon, margin and service are all ints, so swapping them still
     * compiles without complaint.
     */
    public MeSntranceBean(String name, int icon, String ordernumber, int margin, int service) {
        this.name = name;
        this.icon = icon;
        this.ordernumber = ordernumber;
        this.margin = margin;
        this.service = service;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public int getMargin() {
        return margin;
    }

    public int getService() {
        return service;
    }
}
