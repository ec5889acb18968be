/*
 * Carries a single integral value as a string, exposed only through its getter.
 */
package com.torvelio.ggdr.ui.me.bean;

/**
 * 用户签到
 */
public class SignBean {

    private String integral;

    public String getIntegral() {
        return integral;
    }
}
