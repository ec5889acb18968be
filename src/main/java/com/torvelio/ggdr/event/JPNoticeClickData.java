/*
 * Pairs an int type with a name string, both set at construction; only type has accessors.
 */
package com.torvelio.ggdr.event;

public class JPNoticeClickData {

    private int type;
    private String Name;

    public JPNoticeClickData(int type, String name) {
        this.type = type;
        Name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


}
