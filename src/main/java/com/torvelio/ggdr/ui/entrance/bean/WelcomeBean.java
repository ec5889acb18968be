/*
 * Holds the list of strings that the launch page uses as guide image entries.
 */
package com.torvelio.ggdr.ui.entrance.bean;

import java.util.List;

/**
 * 启动页 引导图地址
 */
public class WelcomeBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
