/*
 * Holds the result of an authorized login: the is_band flag, mobile, nickname, head image and
 * token.
 */
package com.torvelio.ggdr.ui.login.bean;

/**
 * 授权登录
 */
public class AuthLoginBean {

    /**
     * As a primitive int, a missing flag reads as 0, which is the not-bound case.
     */
    private int is_band;//0 未绑定手机号
    private String mobile;
    private String nickname;
    private String head;
    private String token;

    public int getIs_band() {
        return is_band;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHead() {
        return head;
    }

    public String getToken() {
        return token;
    }
}
