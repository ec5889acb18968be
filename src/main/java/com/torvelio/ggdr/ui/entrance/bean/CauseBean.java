/*
 * Holds a business category's id and name, fixed at construction; only the name can be read from
 * outside.
 */
package com.torvelio.ggdr.ui.entrance.bean;

/**
 * 经营类别
 */
public class CauseBean {

    private int id;
    private String name;

    public CauseBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
